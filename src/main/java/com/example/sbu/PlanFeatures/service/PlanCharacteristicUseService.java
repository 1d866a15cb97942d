package com.example.sbu.PlanFeatures.service;

/**
 * Has no members and no annotation, so Spring creates no bean.
 */
public class PlanCharacteristicUseService {

}
