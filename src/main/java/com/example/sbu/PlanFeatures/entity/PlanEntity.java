/*
 * Persists a plan with its name, description and price, and holds two inverse one-to-many lists:
 * the characteristic values it sets and the customer subscriptions to it. Both lists cascade every
 * operation, so deleting a plan through JPA also deletes its links and subscriptions, as the
 * service tests check.
 */
package com.example.sbu.PlanFeatures.entity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

import java.util.List;

/**
 * Saving a plan saves its new links and customer plans; deleting it deletes them.
 */
@Entity
public class PlanEntity {

   @Id
   @GeneratedValue
   private Long id;

   private String name;
   private String description;
   private Long price;

   /**
    * mappedBy makes the child's planEntity field the owner of the foreign key, so a link added to
    * this list is stored with its plan only if setPlanEntity was also called on it.
    */
   @OneToMany(mappedBy = "planEntity", cascade = CascadeType.ALL)
   private List<PlanCharacteristicUseEntity> planCharacteristicUseEntity;

   @OneToMany(mappedBy = "planEntity", cascade = CascadeType.ALL)
   private List<CustomerPlanEntity> customerPlanEntity;

   public Long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Long getPrice() {
      return price;
   }

   public void setPrice(Long price) {
      this.price = price;
   }

   public List<PlanCharacteristicUseEntity> getPlanCharacteristicUseEntity() {
      return planCharacteristicUseEntity;
   }

   public void setPlanCharacteristicUseEntity(List<PlanCharacteristicUseEntity> planCharacteristicUseEntity) {
      this.planCharacteristicUseEntity = planCharacteristicUseEntity;
   }

   public List<CustomerPlanEntity> getCustomerPlanEntity() {
      return customerPlanEntity;
   }

   public void setCustomerPlanEntity(List<CustomerPlanEntity> customerPlanEntity) {
      this.customerPlanEntity = customerPlanEntity;
   }
}
