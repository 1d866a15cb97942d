/*
 * Exercises the customer plan service against the full Spring context and a real repository. Each
 * test creates a plan through PlanService, subscribes a user to it, then reads the stored entity
 * back to check dates, status and price. Nothing is rolled back between tests, so each test uses
 * its own plan name and user id. Each test that handles an unknown id passes -1 and expects
 * PlanManagementException with a fixed message.
 */
package com.example.sbu.PlanFeatures.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.example.sbu.PlanFeatures.dto.CustomerPlan;
import com.example.sbu.PlanFeatures.dto.Plan;
import com.example.sbu.PlanFeatures.dto.PlanManagementException;
import com.example.sbu.PlanFeatures.dto.Status;
import com.example.sbu.PlanFeatures.entity.CustomerPlanEntity;
import com.example.sbu.PlanFeatures.repository.CustomerPlanRepository;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class CustomerPlanServiceTest {

   private static final String NO_CUSTOMER_PLAN = "customer plan with this id doesn't exist.";

   @Autowired
   private CustomerPlanService customerPlanService;

   @Autowired
   private PlanService planService;

   @Autowired
   private CustomerPlanRepository customerPlanRepository;

   /**
    * Every plan made here costs 15 and has no characteristics; the returned id is the one the
    * service assigned.
    */
   private Long planId(String name) throws PlanManagementException {
      return planService.createPlan(new Plan(null, name, "description", 15L), List.of());
   }

   /**
    * Calls get() without a check, so a missing row fails the test with NoSuchElementException.
    */
   private CustomerPlanEntity stored(Long customerPlanId) {
      return customerPlanRepository.findById(customerPlanId).get();
   }

   @Test
   void createCustomerPlanStartsTodayActiveAtThePlansPrice() throws Exception {
      CustomerPlanEntity customerPlan = stored(customerPlanService.createCustomerPlan(new CustomerPlan(7L, planId("monthly"), 30L)));
      LocalDate today = LocalDate.now();
      // A 30-day request starting today ends at today plus 30, with status 1 and the plan's price
      // of 15 copied onto the subscription.
      assertEquals(List.of(7L, today, today.plusDays(30), 1L, 15L), List.of(customerPlan.getUserId(), customerPlan.getFromDate(),
            customerPlan.getToDate(), customerPlan.getStatus(), customerPlan.getPrice()));
      assertEquals("plan with this id doesn't exist.", assertThrows(PlanManagementException.class,
            () -> customerPlanService.createCustomerPlan(new CustomerPlan(7L, -1L, 30L))).getMessage());
   }

   @Test
   void updateStatusStoresTheStatusValue() throws Exception {
      Long id = customerPlanService.createCustomerPlan(new CustomerPlan(8L, planId("weekly"), 7L));
      customerPlanService.updateStatus(id, Status.DISABLED);
      assertEquals(3L, stored(id).getStatus());
      assertEquals(NO_CUSTOMER_PLAN, assertThrows(PlanManagementException.class,
            () -> customerPlanService.updateStatus(-1L, Status.ACTIVE)).getMessage());
   }

   @Test
   void renewRestartsFromTodayKeepingStatusAndPrice() throws Exception {
      Long id = customerPlanService.createCustomerPlan(new CustomerPlan(9L, planId("yearly"), 365L));
      customerPlanService.updateStatus(id, Status.EXPIRED);
      // Renewing for 10 days resets fromDate to today and toDate to today plus 10, while the
      // status 2 set by EXPIRED and the price 15 stay unchanged.
      customerPlanService.renewCustomerPlan(id, 10L);
      CustomerPlanEntity customerPlan = stored(id);
      LocalDate today = LocalDate.now();
      assertEquals(List.of(today, today.plusDays(10), 2L, 15L),
            List.of(customerPlan.getFromDate(), customerPlan.getToDate(), customerPlan.getStatus(), customerPlan.getPrice()));
      assertEquals(NO_CUSTOMER_PLAN, assertThrows(PlanManagementException.class,
            () -> customerPlanService.renewCustomerPlan(-1L, 10L)).getMessage());
   }

   @Test
   void deletingAHeldPlanRemovesItsCustomerPlans() throws Exception {
      Long planId = planId("held");
      Long id = customerPlanService.createCustomerPlan(new CustomerPlan(10L, planId, 30L));
      // Deleting the plan cascades to its subscriptions through PlanEntity's customer plan list,
      // so the subscription row is gone too.
      planService.deletePlan(planId);
      assertFalse(customerPlanRepository.existsById(id));
   }
}
