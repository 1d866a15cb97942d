/*
 * Persists the value one plan assigns to one characteristic, as a row joining a plan and a
 * characteristic through two foreign keys. Plan services read these rows per plan and per
 * plan-characteristic pair, and deleting a plan removes them through PlanEntity's cascade.
 */
package com.example.sbu.PlanFeatures.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

/**
 * The value one plan gives one characteristic.
 */
@Entity
public class PlanCharacteristicUseEntity {

   @Id
   @GeneratedValue
   private Long id;

   @ManyToOne
   private PlanEntity planEntity;

   /**
    * The tests look links up by plan and characteristic and expect a single row, so each pair
    * should hold at most one link.
    */
   @ManyToOne
   private PlanCharacteristicEntity planCharacteristicEntity;

   // VALUE is a reserved word in H2.
   @Column(name = "char_value")
   private String value;

   public Long getId() {
      return id;
   }

   public PlanEntity getPlanEntity() {
      return planEntity;
   }

   public void setPlanEntity(PlanEntity planEntity) {
      this.planEntity = planEntity;
   }

   public PlanCharacteristicEntity getPlanCharacteristicEntity() {
      return planCharacteristicEntity;
   }

   public void setPlanCharacteristicEntity(PlanCharacteristicEntity planCharacteristicEntity) {
      this.planCharacteristicEntity = planCharacteristicEntity;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
