/*
 * Plan statuses, each paired with the numeric code stored on customer plans.
 */
package com.example.sbu.PlanFeatures.dto;

public enum Status {
   ACTIVE(1L), EXPIRED(2L), DISABLED(3L);

   private final Long status;

   Status(Long status) {
      this.status = status;
   }

   public Long getStatus() {
      return status;
   }
}
