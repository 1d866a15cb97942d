package com.example.sbu.PlanFeatures.dto;

/**
 * A request to subscribe a user to a plan for a number of days.
 */
public class CustomerPlan {

   private Long userId;
   private Long planId;
   private Long dayCounts;

   public CustomerPlan(Long userId, Long planId, Long dayCounts) {
      this.userId = userId;
      this.planId = planId;
      this.dayCounts = dayCounts;
   }

   public Long getUserId() {
      return userId;
   }

   public Long getPlanId() {
      return planId;
   }

   public Long getDayCounts() {
      return dayCounts;
   }
}
