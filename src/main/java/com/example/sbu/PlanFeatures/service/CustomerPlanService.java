/*
 * Subscribes a user to an existing plan and later changes that subscription's status or period.
 * createCustomerPlan loads the plan by id, builds an active customer plan starting today with the
 * plan's price copied in, links it to the plan and saves it, returning the new id. updateStatus
 * and renewCustomerPlan each load a customer plan by id and rewrite one part of it, raising a
 * PlanManagementException when the id is unknown.
 */
package com.example.sbu.PlanFeatures.service;

import com.example.sbu.PlanFeatures.dto.CustomerPlan;
import com.example.sbu.PlanFeatures.dto.PlanManagementException;
import com.example.sbu.PlanFeatures.dto.Status;
import com.example.sbu.PlanFeatures.entity.CustomerPlanEntity;
import com.example.sbu.PlanFeatures.entity.PlanEntity;
import com.example.sbu.PlanFeatures.repository.CustomerPlanRepository;
import com.example.sbu.PlanFeatures.repository.PlanRepository;

import java.time.LocalDate;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerPlanService {


    @Autowired
    private PlanRepository planRepository;

    @Autowired
    private CustomerPlanRepository customerPlanRepository;

    @Transactional
    public Long createCustomerPlan(CustomerPlan customerPlan) throws PlanManagementException {
        try {
            Optional<PlanEntity> planEntity = planRepository.findById(customerPlan.getPlanId());
            if (!planEntity.isPresent()) {
                throw new PlanManagementException("0110017", "plan with this id doesn't exist.");
            }

            CustomerPlanEntity customerPlanEntity = createCustomerPlanEntity(customerPlan, planEntity.get());

            return customerPlanRepository.save(customerPlanEntity).getId();
        } catch (PlanManagementException e) {
            // Own exceptions pass through unchanged so the not-found code and message survive; any
            // other failure, such as a repository error, is wrapped under the same code with its
            // cause.
            throw e;
        } catch (Exception e) {
            throw new PlanManagementException("0110017", "Something is wrong. We can't add customer plan.", e);
        }
    }

    private CustomerPlanEntity createCustomerPlanEntity(CustomerPlan customerPlan, PlanEntity planEntity) throws PlanManagementException {
        CustomerPlanEntity customerPlanEntity = new CustomerPlanEntity();
        customerPlanEntity.setUserId(customerPlan.getUserId());
        LocalDate currentDate = LocalDate.now();
        customerPlanEntity.setFromDate(currentDate);
        // Subtracting the negated count adds it, so a count of 30 sets toDate 30 days after
        // today's fromDate.
        customerPlanEntity.setToDate(currentDate.minusDays(-customerPlan.getDayCounts()));
        customerPlanEntity.setStatus(Status.ACTIVE.getStatus());
        customerPlanEntity.setPrice(planEntity.getPrice());
        customerPlanEntity.setPlanEntity(planEntity);

        // Keeps the plan's side of the link in step with setPlanEntity above; the plan's list must
        // already exist, as PlanService sets it to an empty list on creation.
        planEntity.getCustomerPlanEntity().add(customerPlanEntity);

        return customerPlanEntity;
    }

    /**
     * Not transactional, unlike createCustomerPlan; for example Status.EXPIRED stores 2. A null
     * statusCode throws NullPointerException, which is not wrapped.
     */
    public void updateStatus(Long customerPlanId, Status statusCode) throws PlanManagementException {
        Optional<CustomerPlanEntity> customerPlanEntityOptional = customerPlanRepository.findById(customerPlanId);
        if (customerPlanEntityOptional.isPresent()) {
            CustomerPlanEntity customerPlanEntity = customerPlanEntityOptional.get();
            customerPlanEntity.setStatus(statusCode.getStatus());
            customerPlanRepository.save(customerPlanEntity);
        } else {
            throw new PlanManagementException("0110017", "customer plan with this id doesn't exist.");
        }
    }

    /**
     * Restarts the period from today instead of extending the old toDate, so renewing with 30 days
     * ends 30 days from now; status is left as it was, so an expired plan stays marked expired.
     */
    public void renewCustomerPlan(Long customerPlanId, Long dayCounts) throws PlanManagementException {
        Optional<CustomerPlanEntity> customerPlanEntityOptional = customerPlanRepository.findById(customerPlanId);
        if (customerPlanEntityOptional.isPresent()) {
            CustomerPlanEntity customerPlanEntity = customerPlanEntityOptional.get();
            LocalDate currentDate = LocalDate.now();
            customerPlanEntity.setFromDate(currentDate);
            // A null dayCounts throws NullPointerException while unboxing, before anything is
            // saved.
            customerPlanEntity.setToDate(currentDate.minusDays(-dayCounts));
            customerPlanRepository.save(customerPlanEntity);

        } else {
            throw new PlanManagementException("0110017", "customer plan with this id doesn't exist.");
        }
    }
}
