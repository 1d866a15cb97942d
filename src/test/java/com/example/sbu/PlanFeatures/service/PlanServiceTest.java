/*
 * Exercises PlanService against the full Spring context, checking creation, update, lookup and
 * deletion of plans and of the characteristic links stored beside them. Characteristics are seeded
 * before each test and data persists across tests, so each test works on a plan with its own name
 * and reads links back through the repositories. The values helper turns a plan's links into a
 * name-to-value map, so one assertion covers all of them.
 */
package com.example.sbu.PlanFeatures.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.sbu.PlanFeatures.dto.Plan;
import com.example.sbu.PlanFeatures.dto.PlanCharacteristic;
import com.example.sbu.PlanFeatures.dto.PlanManagementException;
import com.example.sbu.PlanFeatures.entity.PlanCharacteristicEntity;
import com.example.sbu.PlanFeatures.entity.PlanCharacteristicUseEntity;
import com.example.sbu.PlanFeatures.entity.PlanEntity;
import com.example.sbu.PlanFeatures.repository.PlanCharacteristicRepository;
import com.example.sbu.PlanFeatures.repository.PlanCharacteristicUseRepository;
import com.example.sbu.PlanFeatures.repository.PlanRepository;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest
class PlanServiceTest {

   @Autowired
   private PlanService planService;

   @Autowired
   private PlanRepository planRepository;

   @Autowired
   private PlanCharacteristicRepository planCharacteristicRepository;

   @Autowired
   private PlanCharacteristicUseRepository planCharacteristicUseRepository;

   @Autowired
   private TransactionTemplate transactionTemplate;

   /**
    * Runs before every test against a shared database, so each name is saved only when absent;
    * saving it every time would give several rows for one name, while the lookups here expect one.
    */
   @BeforeEach
   void defineCharacteristics() {
      for (String name : List.of("storage", "users", "support")) {
         if (planCharacteristicRepository.findByName(name).isEmpty()) {
            PlanCharacteristicEntity characteristic = new PlanCharacteristicEntity();
            characteristic.setName(name);
            planCharacteristicRepository.save(characteristic);
         }
      }
   }

   /**
    * Every plan made here has the description "description" and price 10; the given values are
    * passed through as its characteristic list.
    */
   private Long create(String name, PlanCharacteristic... values) throws PlanManagementException {
      return planService.createPlan(new Plan(null, name, "description", 10L), List.of(values));
   }

   /**
    * Collectors.toMap throws IllegalStateException on a duplicate key and NullPointerException on
    * a null value, so this also fails if a plan holds two links to one characteristic or a link
    * with a null value.
    */
   private Map<String, String> values(Long planId) {
      return planCharacteristicUseRepository.findAllByPlanEntity(planRepository.findById(planId).get()).stream()
            .collect(Collectors.toMap(use -> use.getPlanCharacteristicEntity().getName(), PlanCharacteristicUseEntity::getValue));
   }

   @Test
   void createPlanLinksKnownNamesAndSkipsUnknownOnes() throws Exception {
      // colour is not among the seeded names, so the service stores no link for it and only
      // storage appears.
      Long id = create("basic", new PlanCharacteristic("storage", "5GB"), new PlanCharacteristic("colour", "red"));
      assertEquals(Map.of("storage", "5GB"), values(id));
   }

   @Test
   void createPlanRejectsNullNameAndNullValueAndSavesNothing() {
      // Counting plans before and after shows that neither rejected call left a plan row, not even
      // the second, whose name is valid.
      long plans = planRepository.count();
      assertEquals("plan should have name.",
            assertThrows(PlanManagementException.class, () -> create(null)).getMessage());
      assertEquals("Value shouldn't be empty.",
            assertThrows(PlanManagementException.class, () -> create("broken", new PlanCharacteristic("storage", null))).getMessage());
      assertEquals(plans, planRepository.count());
   }

   @Test
   void updatePlanChangesFieldsAndDeletesKeepsAndAddsLinks() throws Exception {
      Long id = create("pro", new PlanCharacteristic("storage", "5GB"), new PlanCharacteristic("users", "2"));
      // Starting from storage=5GB and users=2, the update drops storage, changes users to 10 and
      // adds support=yes.
      planService.updatePlanEntity(new Plan(id, "pro plus", "bigger", 30L),
            List.of(new PlanCharacteristic("users", "10"), new PlanCharacteristic("support", "yes")));

      PlanEntity plan = planRepository.findById(id).get();
      assertEquals(List.of("pro plus", "bigger", 30L), List.of(plan.getName(), plan.getDescription(), plan.getPrice()));
      assertEquals(Map.of("users", "10", "support", "yes"), values(id));
      assertEquals("plan with this id doesn't exist.", assertThrows(PlanManagementException.class,
            () -> planService.updatePlanEntity(new Plan(-1L, "none", null, null), List.of())).getMessage());
   }

   @Test
   void getAllPlanAndGetPlanByName() throws Exception {
      Long id = create("listed");
      assertTrue(planService.getAllPlan().stream().anyMatch(plan -> id.equals(plan.getId()) && "listed".equals(plan.getName())));
      Plan found = planService.getPlanByName("listed");
      assertEquals(List.of(id, "description", 10L), List.of(found.getId(), found.getDescription(), found.getPrice()));
      assertNull(planService.getPlanByName("no such plan"));
   }

   @Test
   void deletePlanRemovesItsLinks() throws Exception {
      Long id = create("gone", new PlanCharacteristic("storage", "1GB"));
      // Link ids are collected before deletion, because afterwards the plan can no longer be
      // fetched to look them up.
      List<Long> links = planCharacteristicUseRepository.findAllByPlanEntity(planRepository.findById(id).get()).stream()
            .map(PlanCharacteristicUseEntity::getId).collect(Collectors.toList());
      planService.deletePlan(id);
      assertFalse(planRepository.existsById(id));
      assertTrue(planCharacteristicUseRepository.findAllById(links).isEmpty());
   }

   @Test
   void findAndDeleteALinkByPlanAndCharacteristic() throws Exception {
      PlanEntity plan = planRepository.findById(create("links", new PlanCharacteristic("storage", "2GB"))).get();
      PlanCharacteristicEntity storage = planCharacteristicRepository.findByName("storage").get();
      assertEquals("2GB", planCharacteristicUseRepository.findByPlanEntityAndPlanCharacteristicEntity(plan, storage).getValue());

      // A derived delete query needs an active transaction, so the call runs inside the template;
      // the lookup afterwards returns null rather than throwing.
      transactionTemplate.executeWithoutResult(status -> planCharacteristicUseRepository.deleteByPlanEntityAndPlanCharacteristicEntity(plan, storage));
      assertNull(planCharacteristicUseRepository.findByPlanEntityAndPlanCharacteristicEntity(plan, storage));
   }
}
