/*
 * Spring Data JPA repository for plans; findByName returns null when no plan has that name.
 */
package com.example.sbu.PlanFeatures.repository;

import com.example.sbu.PlanFeatures.entity.PlanEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PlanRepository extends JpaRepository<PlanEntity,Long> {


   PlanEntity findByName(String name);
}
