package com.example.sbu.PlanFeatures.dto;

/**
 * A characteristic's name with the value a plan gives it.
 */
public class PlanCharacteristic {

   private String name;
   private String value;

   public PlanCharacteristic(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return name;
   }

   public String getValue() {
      return value;
   }
}
