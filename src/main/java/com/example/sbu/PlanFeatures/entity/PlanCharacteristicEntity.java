package com.example.sbu.PlanFeatures.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

/**
 * A named characteristic that plans can take a value for.
 */
@Entity
public class PlanCharacteristicEntity {

   @Id
   @GeneratedValue
   private Long id;

   private String name;

   public Long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }
}
