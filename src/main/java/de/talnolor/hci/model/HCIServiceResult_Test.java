/*
 * Holds output values of several kinds (strings, booleans, doubles and integers) plus technical
 * message strings, each reachable by its own getter and setter. The fields come in two similar
 * groups, one prefixed out and one prefixed output, and the two groups are stored separately with
 * no code linking them. Every Boolean, Double and Integer field starts at a value equal to its
 * @DefaultValue text, while the String fields start as null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_Test extends HCIServiceResult
{
   /**
    * Date and time values are kept as raw strings; nothing here parses or checks their format.
    */
   @Element
   private String outDate;

   @Element
   private String outDateTime;

   @Element
   @DefaultValue("false")
   private Boolean outBool = false;

   /**
    * The text "0.000000" and the initializer 0.0 denote the same number, so both sources of a
    * default agree.
    */
   @Element
   @DefaultValue("0.000000")
   private Double outFloat = 0.0;

   @Element
   @DefaultValue("0")
   private Integer outInt = 0;

   @Element
   private String outStr;

   @Element
   private String outTime;

   @Element
   @DefaultValue("0")
   private Integer outLong = 0;

   /**
    * This is a String, unlike the boxed output fields that follow it, so it starts null.
    */
   @Element
   private String output;

   @Element
   @DefaultValue("false")
   private Boolean outputBool = false;

   @Element
   @DefaultValue("0.000000")
   private Double outputFloat = 0.0;

   @Element
   @DefaultValue("0")
   private Integer outputInt = 0;

   @Element
   @DefaultValue("0")
   private Integer outputLong = 0;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   public Boolean getOutBool()
   {
      return outBool;
   }

   public String getOutDate()
   {
      return outDate;
   }

   public String getOutDateTime()
   {
      return outDateTime;
   }

   public Double getOutFloat()
   {
      return outFloat;
   }

   public Integer getOutInt()
   {
      return outInt;
   }

   public Integer getOutLong()
   {
      return outLong;
   }

   public String getOutStr()
   {
      return outStr;
   }

   public String getOutTime()
   {
      return outTime;
   }

   public String getOutput()
   {
      return output;
   }

   public Boolean getOutputBool()
   {
      return outputBool;
   }

   public Double getOutputFloat()
   {
      return outputFloat;
   }

   public Integer getOutputInt()
   {
      return outputInt;
   }

   public Integer getOutputLong()
   {
      return outputLong;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   /**
    * Setters accept null for the boxed fields too, replacing the non-null starting value, so
    * getOutBool may then return null.
    */
   public void setOutBool(Boolean outBool)
   {
      this.outBool = outBool;
   }

   public void setOutDate(String outDate)
   {
      this.outDate = outDate;
   }

   public void setOutDateTime(String outDateTime)
   {
      this.outDateTime = outDateTime;
   }

   public void setOutFloat(Double outFloat)
   {
      this.outFloat = outFloat;
   }

   public void setOutInt(Integer outInt)
   {
      this.outInt = outInt;
   }

   public void setOutLong(Integer outLong)
   {
      this.outLong = outLong;
   }

   public void setOutStr(String outStr)
   {
      this.outStr = outStr;
   }

   public void setOutTime(String outTime)
   {
      this.outTime = outTime;
   }

   public void setOutput(String output)
   {
      this.output = output;
   }

   public void setOutputBool(Boolean outputBool)
   {
      this.outputBool = outputBool;
   }

   public void setOutputFloat(Double outputFloat)
   {
      this.outputFloat = outputFloat;
   }

   public void setOutputInt(Integer outputInt)
   {
      this.outputInt = outputInt;
   }

   public void setOutputLong(Integer outputLong)
   {
      this.outputLong = outputLong;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

}
