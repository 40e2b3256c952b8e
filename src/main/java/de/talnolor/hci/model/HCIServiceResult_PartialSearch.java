/*
 * A data holder for a trip search service result: it extends HCIServiceResult and implements
 * HCIServiceResult_GenericTripSearch. Each of its twenty private @Element fields has one getter
 * and one setter that return or replace the stored value with no checks or copies. Fields with the
 * out and ret prefixes come in matching pairs of the same types: connection lists, message lists,
 * score group settings and two context strings each. No method reads any other field, so the
 * setters may be called in any order and no field depends on another.
 */
package de.talnolor.hci.model;

import haf.Extensions;
import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * TALNOLOR Client Interface (HCI) @(#) HCIServiceResult_PartialSearch.java
 */

public class HCIServiceResult_PartialSearch extends HCIServiceResult implements HCIServiceResult_GenericTripSearch
{

	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
			"DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	@DefaultValue("0")
	private Integer bfATS = 0;
	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
			"DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	@DefaultValue("0")
	private Integer bfIOSTS = 0;
	/**
	 * There is no initializer here, so this field stays null until its setter is called. The same
	 * holds for every other non-list field except bfATS and bfIOSTS.
	 */
	@Element
	private HCICommon common;
	@Element
	private String fpB;
	@Element
	private String fpE;
	@Element
	private HCIConnectionScoreGroupSettings outConGrpSettings;
	@Element
	private String outCtxScrB;
	@Element
	private String outCtxScrF;
	@Element
	private String planrtTS;
	@Element
	private HCITripSearchResultStatus resultStatus;
	@Element
	private HCIConnectionScoreGroupSettings retConGrpSettings;
	@Element
	private String retCtxScrB;
	@Element
	private String retCtxScrF;
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
			"DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.VD.2", "DB.VD.3", "DB.VD.4",
			"DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
	@Element
	private HCISOTContext sotCtxt;
	@Element
	private HCITariffResult trfRes;
	/**
	 * Each list field starts as an empty ArrayList, so the getter of a fresh object returns an
	 * empty list, not null.
	 */
	@Element
	private List<HCIConnection> outConL = new ArrayList<HCIConnection>();
	@Element
	private List<HCIMessage> outGlobMsgL = new ArrayList<HCIMessage>();
	@Element
	private List<HCIConnection> retConL = new ArrayList<HCIConnection>();
	@Element
	private List<HCIMessage> retGlobMsgL = new ArrayList<HCIMessage>();
	@Element
	private List<String> techMsgL = new ArrayList<String>();

	@Override
	public Integer getBfATS()
	{
		// Returns a boxed Integer. After setBfATS(null) this is null, and unboxing it into an int
		// would throw NullPointerException.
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
		// Returns the stored list itself, not a copy. Adding to or clearing the returned list
		// changes this object's connections directly.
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
		// Stores the argument as given, null included, and replaces the initial 0.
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

	@Override
	public void setOutConL(List<HCIConnection> outConL)
	{
		// Keeps the caller's list reference rather than copying it, so later changes through
		// either reference are seen by both. Passing null replaces the empty default, and
		// getOutConL then returns null.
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
