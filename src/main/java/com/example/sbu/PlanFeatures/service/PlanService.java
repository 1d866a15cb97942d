/*
 * Creates, updates, lists, looks up and deletes plans together with their characteristic values.
 * Each plan holds a list of use entities pairing it with a named characteristic and a string
 * value; incoming characteristics are matched by name, and names with no stored characteristic are
 * skipped without error. Writes change the in-memory plan and its list, then save the plan, and
 * the write methods wrap failures other than PlanManagementException under a generic code with the
 * cause attached.
 */
package com.example.sbu.PlanFeatures.service;

import com.example.sbu.PlanFeatures.dto.Plan;
import com.example.sbu.PlanFeatures.dto.PlanCharacteristic;
import com.example.sbu.PlanFeatures.dto.PlanManagementException;
import com.example.sbu.PlanFeatures.entity.PlanCharacteristicEntity;
import com.example.sbu.PlanFeatures.entity.PlanCharacteristicUseEntity;
import com.example.sbu.PlanFeatures.entity.PlanEntity;
import com.example.sbu.PlanFeatures.repository.PlanCharacteristicRepository;
import com.example.sbu.PlanFeatures.repository.PlanCharacteristicUseRepository;
import com.example.sbu.PlanFeatures.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlanService {


    @Autowired
    private PlanRepository planRepository;

    @Autowired
    private PlanCharacteristicRepository planCharacteristicRepository;

    @Autowired
    private PlanCharacteristicUseRepository planCharacteristicUseRepository;

    /**
     * Validation errors from the helpers, a missing name or a null value, propagate with their own
     * codes. Only names found in the characteristic table become uses: for input [speed, color]
     * where only speed is stored, the plan gets one use. A null list throws inside the try and is
     * wrapped under 0110017.
     */
    @Transactional
    public Long createPlan(Plan plan, List<PlanCharacteristic> charNameAndCharValue) throws PlanManagementException {
        try {
            PlanEntity planEntity = createPlanEntity(plan);

            for (PlanCharacteristic planCharacteristic : charNameAndCharValue) {
                Optional<PlanCharacteristicEntity> planCharacteristicEntity = planCharacteristicRepository.findByName(planCharacteristic.getName());
                if (planCharacteristicEntity.isPresent()) {
                    PlanCharacteristicUseEntity planCharacteristicUseEntity = createPlanCharacteristicUseEntity(planEntity, planCharacteristicEntity.get(), planCharacteristic.getValue());
                    // A name repeated in the input adds one use per occurrence.
                    planEntity.getPlanCharacteristicUseEntity().add(planCharacteristicUseEntity);
                }
            }
            // The returned id is the one assigned by the save.
            return planRepository.save(planEntity).getId();
        } catch (PlanManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new PlanManagementException("0110017", "Something is wrong. We can't add plan.", e);
        }
    }

    /**
     * Only the name is checked; description and price are copied as given.
     */
    private PlanEntity createPlanEntity(Plan plan) throws PlanManagementException {
        if (plan.getName() == null) {
            throw new PlanManagementException("101001", "plan should have name.");
        }
        PlanEntity planEntity = new PlanEntity();
        planEntity.setName(plan.getName());
        planEntity.setDescription(plan.getDescription());
        planEntity.setPrice(plan.getPrice());
        // Both collections start empty so later add calls and stream filters on a new plan do not
        // meet null.
        planEntity.setPlanCharacteristicUseEntity(new ArrayList<>());
        planEntity.setCustomerPlanEntity(new ArrayList<>());
        return planEntity;
    }

    /**
     * Null is rejected, but an empty string passes.
     */
    private PlanCharacteristicUseEntity createPlanCharacteristicUseEntity(PlanEntity planEntity, PlanCharacteristicEntity planCharacteristicEntity, String charValue) throws PlanManagementException {
        if (charValue == null) {
            throw new PlanManagementException("101003", "Value shouldn't be empty.");
        }
        PlanCharacteristicUseEntity planCharacteristicUseEntity = new PlanCharacteristicUseEntity();
        planCharacteristicUseEntity.setPlanEntity(planEntity);
        planCharacteristicUseEntity.setPlanCharacteristicEntity(planCharacteristicEntity);
        planCharacteristicUseEntity.setValue(charValue);
        return planCharacteristicUseEntity;
    }


    /**
     * Replaces the plan's fields, then syncs its uses with the list in three steps: drop uses
     * whose characteristic name is absent, overwrite values of those that remain, and add uses for
     * new names that exist as stored characteristics. Example: stored {speed=10, color=red} and
     * input [speed=20, size=L] with size stored give {speed=20, size=L}. Unlike createPlan, a null
     * name is not rejected here.
     */
    @Transactional
    public void updatePlanEntity(Plan plan, List<PlanCharacteristic> charNameAndCharValue) throws PlanManagementException {
        try {
            Optional<PlanEntity> planEntityOptional = planRepository.findById(plan.getId());
            if (!planEntityOptional.isPresent()) {
                throw new PlanManagementException("0110017", "plan with this id doesn't exist.");
            }
            PlanEntity planEntity = planEntityOptional.get();

            planEntity.setName(plan.getName());
            planEntity.setDescription(plan.getDescription());
            planEntity.setPrice(plan.getPrice());

            List<String> charNames = charNameAndCharValue.stream().map(PlanCharacteristic::getName).collect(Collectors.toList());
            // Built from the list before the loop below adds anything, so only uses already on the
            // plan can be dropped.
            List<PlanCharacteristicUseEntity> shouldDeleteCharUses = planEntity.getPlanCharacteristicUseEntity().stream().filter(s -> !charNames.contains(s.getPlanCharacteristicEntity().getName())).collect(Collectors.toList());
            // Taken out of the plan's list as well as deleted, so the list saved below no longer
            // holds them.
            planEntity.getPlanCharacteristicUseEntity().removeAll(shouldDeleteCharUses);
            planCharacteristicUseRepository.deleteAll(shouldDeleteCharUses);


            for (PlanCharacteristic planCharacteristic : charNameAndCharValue) {
                // findFirst means that when two uses share a name, only the first gets the new
                // value.
                Optional<PlanCharacteristicUseEntity> planCharacteristicUseEntityOptional = planEntity.getPlanCharacteristicUseEntity().stream().filter(s -> s.getPlanCharacteristicEntity().getName().equals(planCharacteristic.getName())).findFirst();
                if (planCharacteristicUseEntityOptional.isPresent()) {
                    PlanCharacteristicUseEntity planCharacteristicUseEntity = planCharacteristicUseEntityOptional.get();
                    // Existing values are overwritten without the null check that new uses get
                    // from createPlanCharacteristicUseEntity.
                    planCharacteristicUseEntity.setValue(planCharacteristic.getValue());
                } else {
                    Optional<PlanCharacteristicEntity> planCharacteristicEntity = planCharacteristicRepository.findByName(planCharacteristic.getName());
                    if (planCharacteristicEntity.isPresent()) {
                        PlanCharacteristicUseEntity planCharacteristicUseEntity = createPlanCharacteristicUseEntity(planEntity, planCharacteristicEntity.get(), planCharacteristic.getValue());
                        planEntity.getPlanCharacteristicUseEntity().add(planCharacteristicUseEntity);
                    }
                }
            }

            planRepository.save(planEntity);
        } catch (PlanManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new PlanManagementException("0110017", "Something is wrong. Can't update plan.", e);
        }
    }

    @Transactional
    public List<Plan> getAllPlan() throws PlanManagementException {
        try {
            // Each Plan carries only id, name, description and price, without characteristic uses;
            // any failure becomes code 100004 without the cause.
            return planRepository.findAll().stream().map(this::createPlan).collect(Collectors.toList());
        } catch (Exception e) {
            throw new PlanManagementException("100004", "Something is wrong.");
        }
    }

    @Transactional
    public Plan getPlanByName(String name) throws PlanManagementException {
        // No match yields null rather than an exception.
        PlanEntity planEntity = planRepository.findByName(name);
        return planEntity == null ? null : createPlan(planEntity);
    }

    /**
     * Overload of the createPlan that persists plans; this one only copies four fields into a DTO
     * and is used by getAllPlan and getPlanByName.
     */
    public Plan createPlan(PlanEntity planEntity) {
        return new Plan(planEntity.getId(), planEntity.getName(), planEntity.getDescription(), planEntity.getPrice());
    }

    @Transactional
    public void deletePlan(Long planId) throws PlanManagementException {
        try {
            // Whatever deleteById throws is wrapped under code 0110030 with its cause.
            planRepository.deleteById(planId);
        } catch (Exception e) {
            throw new PlanManagementException("0110030", "Something is wrong. Can't remove plan.", e);
        }

    }
}
