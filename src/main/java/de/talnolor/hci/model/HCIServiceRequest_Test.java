/*
 * Holds a set of typed sample fields: booleans, date, date-time and time strings, floating-point
 * numbers, integers and a plain string. Each has a getter and a setter. The constructor gives most
 * fields the values named in their DefaultValue annotations. The one exception is input, which has
 * no default and stays null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIServiceRequest_Test extends HCIServiceRequest {
   /**
    * No field initializer here; the constructor gives this field, and every other annotated field,
    * its starting value.
    */
   @Element
   @DefaultValue("false")
   private Boolean inBool;
   @Element
   @DefaultValue("2016-08-08")
   private String inDate;
   @Element
   @DefaultValue("2016-08-08T17:31:41Z")
   private String inDateTime;
   /**
    * The annotation text 25.500000 and the constructor's 25.5D are the same number, so the two
    * defaults agree.
    */
   @Element
   @DefaultValue("25.500000")
   private Double inFloat;
   @Element
   @DefaultValue("20")
   private Integer inInt;
   /**
    * Declared as Integer despite its name, so it holds values only up to Integer.MAX_VALUE; the
    * default 2000 fits.
    */
   @Element
   @DefaultValue("2000")
   private Integer inLong;
   @Element
   @DefaultValue("name")
   private String inStr;
   @Element
   @DefaultValue("17:25:30")
   private String inTime;
   /**
    * The only field without a DefaultValue and without an assignment in the constructor, so it is
    * null on a new instance.
    */
   @Element
   private String input;
   @Element
   @DefaultValue("false")
   private Boolean inputBool;
   @Element
   @DefaultValue("0.000000")
   private Double inputFloat;
   @Element
   @DefaultValue("0")
   private Integer inputInt;
   @Element
   @DefaultValue("0")
   private Integer inputLong;

   /**
    * Sets each annotated field to the value its DefaultValue names. The strings are copied
    * literally, 20 and 2000 go to the in-integers, and 0 goes to the input-integers. One
    * Boolean.FALSE is shared by inBool and inputBool.
    */
   public HCIServiceRequest_Test() {
      Boolean falseValue = Boolean.FALSE;
      this.inBool = falseValue;
      this.inDate = "2016-08-08";
      this.inDateTime = "2016-08-08T17:31:41Z";
      this.inFloat = 25.5000000D;
      this.inInt = 20;
      this.inLong = 2000;
      this.inStr = "name";
      this.inTime = "17:25:30";
      this.inputBool = falseValue;
      // One Double zero is created and assigned to inputFloat, matching its annotated 0.000000.
      Double zero = 0.0000000D;
      this.inputFloat = zero;
      this.inputInt = 0;
      this.inputLong = 0;
   }

   public Boolean getInBool() {
      return this.inBool;
   }

   public String getInDate() {
      return this.inDate;
   }

   public String getInDateTime() {
      return this.inDateTime;
   }

   public Double getInFloat() {
      return this.inFloat;
   }

   public Integer getInInt() {
      return this.inInt;
   }

   public Integer getInLong() {
      return this.inLong;
   }

   public String getInStr() {
      return this.inStr;
   }

   public String getInTime() {
      return this.inTime;
   }

   public String getInput() {
      return this.input;
   }

   public Boolean getInputBool() {
      return this.inputBool;
   }

   public Double getInputFloat() {
      return this.inputFloat;
   }

   public Integer getInputInt() {
      return this.inputInt;
   }

   public Integer getInputLong() {
      return this.inputLong;
   }

   public void setInBool(Boolean inBool) {
      this.inBool = inBool;
   }

   public void setInDate(String inDate) {
      this.inDate = inDate;
   }

   public void setInDateTime(String inDateTime) {
      this.inDateTime = inDateTime;
   }

   public void setInFloat(Double inFloat) {
      this.inFloat = inFloat;
   }

   public void setInInt(Integer inInt) {
      this.inInt = inInt;
   }

   public void setInLong(Integer inLong) {
      this.inLong = inLong;
   }

   public void setInStr(String inStr) {
      this.inStr = inStr;
   }

   public void setInTime(String inTime) {
      this.inTime = inTime;
   }

   public void setInput(String input) {
      this.input = input;
   }

   public void setInputBool(Boolean inputBool) {
      this.inputBool = inputBool;
   }

   public void setInputFloat(Double inputFloat) {
      this.inputFloat = inputFloat;
   }

   public void setInputInt(Integer inputInt) {
      this.inputInt = inputInt;
   }

   public void setInputLong(Integer inputLong) {
      this.inputLong = inputLong;
   }
}
