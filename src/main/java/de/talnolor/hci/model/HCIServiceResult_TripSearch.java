/*
 * Holds a trip search response: two parallel groups of connection lists, group settings, context
 * strings and message lists, one with out-prefixed names and one with ret-prefixed names.
 * Alongside them sit common data, a result status, a tariff result, a context object, several
 * plain strings and two integer counters. It implements HCIServiceResult_GenericTripSearch, and
 * every accessor marked @Override is bound to a supertype, so renaming or retyping one breaks
 * compilation unless the supertype changes too. The accessors only read or replace fields, and
 * list getters return the live list.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_TripSearch extends HCIServiceResult implements HCIServiceResult_GenericTripSearch
{
   /**
    * Null until setCommon runs; no default object is created.
    */
   @Element
   private HCICommon common;

   @Element
   @Extensions(
   {
   /*           */"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
   /*           */"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
   /*           */"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", // NOSONAR
   /*           */"DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
   /*           */"DB.R21.12.a", "DB.R22.04.a"
   })
   @DefaultValue("0")
   private Integer bfATS = 0;

   @Element
   @Extensions(
   {
   /*           */"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
   /*           */"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
   /*           */"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", // NOSONAR
   /*           */"DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
   /*           */"DB.R21.12.a", "DB.R22.04.a"
   })
   @DefaultValue("0")
   private Integer bfIOSTS = 0;

   @Element
   private String fpB;

   @Element
   private String fpE;

   /**
    * Starts empty, as do retConL and both message lists, so callers can iterate without a null
    * check until a setter stores null.
    */
   @Element
   private List<HCIConnection> outConL = new ArrayList<HCIConnection>();

   @Element
   private HCIConnectionScoreGroupSettings outConGrpSettings;

   /**
    * Kept as opaque strings; nothing in this class reads, parses or combines the B and F variants.
    */
   @Element
   private String outCtxScrB;

   @Element
   private String outCtxScrF;

   @Element
   private List<HCIMessage> outGlobMsgL = new ArrayList<HCIMessage>();

   /**
    * Null until set; stored and returned as given, with no format check.
    */
   @Element
   private String planrtTS;

   @Element
   private HCITripSearchResultStatus resultStatus;

   /**
    * Mirrors outConL with the same element type; the two lists are separate objects, and setting
    * one leaves the other unchanged.
    */
   @Element
   private List<HCIConnection> retConL = new ArrayList<HCIConnection>();

   @Element
   private HCIConnectionScoreGroupSettings retConGrpSettings;

   @Element
   private String retCtxScrB;

   @Element
   private String retCtxScrF;

   @Element
   private List<HCIMessage> retGlobMsgL = new ArrayList<HCIMessage>();

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   @Element
   @Extensions(
   {
   /*           */"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
   /*           */"DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
   /*           */"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", // NOSONAR
   /*           */"DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
   /*           */"DB.R21.12.a", "DB.R22.04.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7",
   /*           */"DB.VD.8"
   })
   private HCISOTContext sotCtxt;

   /**
    * Null until setTrfRes runs; this is the same HCITariffResult type that the tariff search
    * result wraps.
    */
   @Element
   private HCITariffResult trfRes;

   @Override
   public Integer getBfATS()
   {
      return bfATS;
   }

   @Override
   public Integer getBfIOSTS()
   {
      return bfIOSTS;
   }

   @Override
   public HCICommon getCommon()
   {
      return common;
   }

   @Override
   public String getFpB()
   {
      return fpB;
   }

   @Override
   public String getFpE()
   {
      return fpE;
   }

   @Override
   public HCIConnectionScoreGroupSettings getOutConGrpSettings()
   {
      return outConGrpSettings;
   }

   @Override
   public List<HCIConnection> getOutConL()
   {
      return outConL;
   }

   @Override
   public String getOutCtxScrB()
   {
      return outCtxScrB;
   }

   @Override
   public String getOutCtxScrF()
   {
      return outCtxScrF;
   }

   @Override
   public List<HCIMessage> getOutGlobMsgL()
   {
      return outGlobMsgL;
   }

   @Override
   public String getPlanrtTS()
   {
      return planrtTS;
   }

   public HCITripSearchResultStatus getResultStatus()
   {
      return resultStatus;
   }

   @Override
   public HCIConnectionScoreGroupSettings getRetConGrpSettings()
   {
      return retConGrpSettings;
   }

   @Override
   public List<HCIConnection> getRetConL()
   {
      return retConL;
   }

   @Override
   public String getRetCtxScrB()
   {
      return retCtxScrB;
   }

   @Override
   public String getRetCtxScrF()
   {
      return retCtxScrF;
   }

   @Override
   public List<HCIMessage> getRetGlobMsgL()
   {
      return retGlobMsgL;
   }

   @Override
   public HCISOTContext getSotCtxt()
   {
      return sotCtxt;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   @Override
   public HCITariffResult getTrfRes()
   {
      return trfRes;
   }

   @Override
   public void setBfATS(Integer bfATS)
   {
      this.bfATS = bfATS;
   }

   @Override
   public void setBfIOSTS(Integer bfIOSTS)
   {
      this.bfIOSTS = bfIOSTS;
   }

   @Override
   public void setCommon(HCICommon common)
   {
      this.common = common;
   }

   @Override
   public void setFpB(String fpB)
   {
      this.fpB = fpB;
   }

   @Override
   public void setFpE(String fpE)
   {
      this.fpE = fpE;
   }

   @Override
   public void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings)
   {
      this.outConGrpSettings = outConGrpSettings;
   }

   /**
    * Stores the caller's list object itself, so later edits to that list show through getOutConL;
    * passing null makes the getter return null.
    */
   @Override
   public void setOutConL(List<HCIConnection> outConL)
   {
      this.outConL = outConL;
   }

   @Override
   public void setOutCtxScrB(String outCtxScrB)
   {
      this.outCtxScrB = outCtxScrB;
   }

   @Override
   public void setOutCtxScrF(String outCtxScrF)
   {
      this.outCtxScrF = outCtxScrF;
   }

   @Override
   public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL)
   {
      this.outGlobMsgL = outGlobMsgL;
   }

   @Override
   public void setPlanrtTS(String planrtTS)
   {
      this.planrtTS = planrtTS;
   }

   public void setResultStatus(HCITripSearchResultStatus resultStatus)
   {
      this.resultStatus = resultStatus;
   }

   @Override
   public void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings)
   {
      this.retConGrpSettings = retConGrpSettings;
   }

   @Override
   public void setRetConL(List<HCIConnection> retConL)
   {
      this.retConL = retConL;
   }

   @Override
   public void setRetCtxScrB(String retCtxScrB)
   {
      this.retCtxScrB = retCtxScrB;
   }

   @Override
   public void setRetCtxScrF(String retCtxScrF)
   {
      this.retCtxScrF = retCtxScrF;
   }

   @Override
   public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL)
   {
      this.retGlobMsgL = retGlobMsgL;
   }

   @Override
   public void setSotCtxt(HCISOTContext sotCtxt)
   {
      this.sotCtxt = sotCtxt;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

   @Override
   public void setTrfRes(HCITariffResult trfRes)
   {
      this.trfRes = trfRes;
   }

}
