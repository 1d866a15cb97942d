/*
 * Checked exception the plan services throw, carrying an error code and a log message besides the
 * exception message. Constructors without a separate message reuse the log message as the
 * exception message, and the Throwable variants also keep the cause.
 */
package com.example.sbu.PlanFeatures.dto;

public class PlanManagementException extends Exception{

   private String errorCode;
   private String logMessage;

   public PlanManagementException(String errorCode, String logMessage , String message) {
      super(message);
      this.errorCode = errorCode;
      this.logMessage = logMessage;
   }

   public PlanManagementException(String errorCode, String logMessage) {
      super(logMessage);
      this.errorCode = errorCode;
      this.logMessage = logMessage;
   }

   public PlanManagementException(String errorCode, String logMessage,String message, Throwable err) {
      super(message,err);
      this.errorCode = errorCode;
      this.logMessage = logMessage;
   }

   public PlanManagementException(String errorCode, String logMessage,Throwable err) {
      super(logMessage,err);
      this.errorCode = errorCode;
      this.logMessage = logMessage;
   }

}
