/*
 * Spring Data JPA repository for customer plan entities keyed by Long id.
 */
package com.example.sbu.PlanFeatures.repository;

import com.example.sbu.PlanFeatures.entity.CustomerPlanEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CustomerPlanRepository extends JpaRepository<CustomerPlanEntity,Long> {
}
