/*
 * Starts the Spring Boot application, scanning components under com.example and loading extra
 * properties from planFeatures.properties on the classpath.
 */
package com.example.sbu.PlanFeatures;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.PropertySource;

@SpringBootApplication(scanBasePackages = "com.example")
@PropertySource("classpath:planFeatures.properties")
public class PlanFeaturesApplication {

	public static void main(String[] args) {
		SpringApplication.run(PlanFeaturesApplication.class, args);
	}

}
