/*
 * Persists one user's subscription to a plan as a JPA entity, holding the period it covers, a
 * numeric status and the price charged. Its plan reference is the owning side that PlanEntity's
 * customer plan list maps by. The service tests expect creation to set fromDate to today, set
 * toDate to fromDate plus the requested day count, and copy the price from the plan.
 */
package com.example.sbu.PlanFeatures.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;

/**
 * A user's subscription to a plan: its dates, status (a Status value) and the price paid.
 */
@Entity
public class CustomerPlanEntity {

   @Id
   @GeneratedValue
   private Long id;

   private Long userId;
   private LocalDate fromDate;
   private LocalDate toDate;
   /**
    * Stored as a number rather than as the Status enum; the tests expect 1 on creation, 2 after
    * EXPIRED and 3 after DISABLED.
    */
   private Long status;
   private Long price;

   @ManyToOne
   private PlanEntity planEntity;

   public Long getId() {
      return id;
   }

   public Long getUserId() {
      return userId;
   }

   public void setUserId(Long userId) {
      this.userId = userId;
   }

   public LocalDate getFromDate() {
      return fromDate;
   }

   public void setFromDate(LocalDate fromDate) {
      this.fromDate = fromDate;
   }

   public LocalDate getToDate() {
      return toDate;
   }

   public void setToDate(LocalDate toDate) {
      this.toDate = toDate;
   }

   public Long getStatus() {
      return status;
   }

   public void setStatus(Long status) {
      this.status = status;
   }

   public Long getPrice() {
      return price;
   }

   public void setPrice(Long price) {
      this.price = price;
   }

   public PlanEntity getPlanEntity() {
      return planEntity;
   }

   public void setPlanEntity(PlanEntity planEntity) {
      this.planEntity = planEntity;
   }
}
