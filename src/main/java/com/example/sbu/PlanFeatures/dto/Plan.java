package com.example.sbu.PlanFeatures.dto;

/**
 * A plan as callers see it; characteristics are passed beside it as a list of PlanCharacteristic.
 */
public class Plan {

   private Long id;
   private String name;
   private String description;
   private Long price;

   public Plan(Long id, String name, String description, Long price) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.price = price;
   }

   public Long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getDescription() {
      return description;
   }

   public Long getPrice() {
      return price;
   }
}
