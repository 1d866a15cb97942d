/*
 * Spring Data JPA repository for plan characteristic entities; services look characteristics up by
 * name and get an empty Optional when none matches.
 */
package com.example.sbu.PlanFeatures.repository;

import com.example.sbu.PlanFeatures.entity.PlanCharacteristicEntity;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PlanCharacteristicRepository extends JpaRepository<PlanCharacteristicEntity,Long> {


   Optional<PlanCharacteristicEntity> findByName(String name);
}
