/*
 * Spring Data JPA repository for the entities that pair a plan with a characteristic and its
 * value, with derived queries that find links by plan or by plan-and-characteristic pair, or
 * delete them.
 */
package com.example.sbu.PlanFeatures.repository;

import com.example.sbu.PlanFeatures.entity.PlanCharacteristicEntity;
import com.example.sbu.PlanFeatures.entity.PlanCharacteristicUseEntity;
import com.example.sbu.PlanFeatures.entity.PlanEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PlanCharacteristicUseRepository extends JpaRepository<PlanCharacteristicUseEntity,Long> {


   List<PlanCharacteristicUseEntity> findAllByPlanEntity(PlanEntity planEntity);

   void deleteByPlanEntityAndPlanCharacteristicEntity(PlanEntity planEntity, PlanCharacteristicEntity planCharacteristicEntity);

   /**
    * Returns null rather than an Optional when no link matches, and Spring Data raises an
    * exception if more than one does.
    */
   PlanCharacteristicUseEntity findByPlanEntityAndPlanCharacteristicEntity(PlanEntity planEntity, PlanCharacteristicEntity planCharacteristicEntity);
}
