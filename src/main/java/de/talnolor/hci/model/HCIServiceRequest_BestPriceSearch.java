/*
 * Carries the input of one service request as a mutable data holder: typed fields marked @Element,
 * defaults written both in @DefaultValue annotations and as constructor assignments, and a plain
 * getter and setter for each field. No method reads another field or checks a value, so calls may
 * come in any order and any value is accepted, null included. List fields start as empty
 * ArrayLists and are handed out and taken in by reference, so the request shares list state with
 * the code that fills or reads it. Fields without a @DefaultValue start out null.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds no behaviour beyond storage; whatever consumes it sees only what the setters stored, plus
 * the constructor defaults for anything never set.
 */
public class HCIServiceRequest_BestPriceSearch extends HCIServiceRequest
{
	
	
	/**
	 * This identifier list also sits on the three other bf fields, on cMZE and on cTFS, so a
	 * change to it likely belongs on all six.
	 */
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@Element private String bfAndroidEnd;
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@Element private String bfAndroidStart;
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@Element private String bfIOSEnd;
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@Element private String bfIOSStart;
	@Element private String ctxScr;
	@Element private HCIEcoParams ecoParams;
	/**
	 * Boxed Integer with no default, so getFreq() returns null on a fresh instance, and a caller
	 * that unboxes it into an int gets a NullPointerException.
	 */
	@Element private Integer freq;
	/**
	 * Dates and times are kept as raw Strings with no parsing or format check here, so a malformed
	 * value passes through unchanged.
	 */
	@Element private String outDate;
	@Element private String outTime;
	@Element private String program;
	/**
	 * The ret fields mirror the out fields: retDate/outDate, retTime/outTime, retFrwd/outFrwd,
	 * retPeriod/outPeriod and retReconL/outReconL, so a change to one side usually needs the same
	 * change to the other.
	 */
	@Element private String retDate;
	@Element private String retTime;
	/**
	 * Carries its own identifier list, separate from the DB lists on the bf fields.
	 */
	@Extensions({"RMV.10","RMV.11"})
	@Element private String rmvDistributionChannel;
	/**
	 * Uses the same HCIReconstruction type as the entries of outReconL and retReconL, but holds a
	 * single value and starts null instead of empty.
	 */
	@Element private HCIReconstruction searchContext;
	@Element private HCITariffRequest trfReq;
	/**
	 * Each list field starts as its own new empty ArrayList, so a fresh request never returns null
	 * from a list getter and no two instances share a list, until a setter puts in another
	 * reference.
	 */
	@Element private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<HCIAntiViaLocation>();
	@Element private List<HCILocation> arrLocL = new ArrayList<HCILocation>();
	/**
	 * backPreselectionL and frontPreselectionL share the element type HCIRoutingPreselection; they
	 * are kept apart only by which field and accessor is used.
	 */
	@Element private List<HCIRoutingPreselection> backPreselectionL = new ArrayList<HCIRoutingPreselection>();
	@Element private List<HCIBlockedEdge> blockedEdgeL = new ArrayList<HCIBlockedEdge>();
	@Element private List<HCILocation> depLocL = new ArrayList<HCILocation>();
	/**
	 * Paired with backPreselectionL; see the note there.
	 */
	@Element private List<HCIRoutingPreselection> frontPreselectionL = new ArrayList<HCIRoutingPreselection>();
	@Element private List<HCIGisFilter> gisFltrL = new ArrayList<HCIGisFilter>();
	@Element private List<HCIGisLocation> gisLocL = new ArrayList<HCIGisLocation>();
	@Element private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<HCIGisPreferredLocation>();
	@Element private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
	/**
	 * Starts empty like the other lists; callers add entries through getOutReconL() or swap the
	 * whole list through setOutReconL().
	 */
	@Element private List<HCIReconstruction> outReconL = new ArrayList<HCIReconstruction>();
	@Element private List<HCILocation> prefLocL = new ArrayList<HCILocation>();
	@Element private List<HCIReconstruction> retReconL = new ArrayList<HCIReconstruction>();
	@Element private List<HCIViaLocation> viaLocL = new ArrayList<HCIViaLocation>();
	/**
	 * The annotation values from here on are restated one by one in the constructor; both places
	 * must change together, or a freshly built object would no longer match its declared default.
	 */
	@Element @DefaultValue("true") private Boolean allowEquiTypeF;
	@Element @DefaultValue("10") private Integer cFGZ;
	@Element @DefaultValue("10") private Integer cFLZ;
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@DefaultValue("720") @Element private Integer cMZE;
	@Element @DefaultValue("5") private Integer cNRA;
	@Element @DefaultValue("5") private Integer cNUH;
	@Element @DefaultValue("5") private Integer cNUMH;
	@Element @DefaultValue("5") private Integer cNVOR;
	@Element @DefaultValue("15") private Integer cOFFERR;
	@Element @DefaultValue("10") private Integer cRFRA;
	@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
	@Element @DefaultValue("0") private Integer cTFS;
	@Element @DefaultValue("10") private Integer cVLKURZ;
	@Element @DefaultValue("120") private Integer cVLMITTEL;
	/**
	 * Enum defaults are given by constant name, STD, which the constructor matches with
	 * HCIChangeTimeProfile.STD.
	 */
	@Element @DefaultValue("STD") private HCIChangeTimeProfile chgTimeProfile;
	@Element @DefaultValue("false") private Boolean disableDurOpt;
	@Element @DefaultValue("false") private Boolean economic;
	/**
	 * Identifier list distinct from the DB and RMV ones; the field still defaults to false like
	 * the other flags.
	 */
	@Extensions({"OEBB.2","OEBB.3","OEBB.4","OEBB.5","OEBB.6","OEBB.7","OEBB.8","OEBB.9","OEBB.10","OEBB.11","OEBB.12"})
	@Element @DefaultValue("false") private Boolean einfachRaus;
	@Element @DefaultValue("0") private Integer extChgTime;
	@Element @DefaultValue("false") private Boolean getAltCoordinates;
	@Element @DefaultValue("false") private Boolean getAnnotations;
	@Element @DefaultValue("false") private Boolean getEco;
	@Element @DefaultValue("false") private Boolean getEcoCmp;
	@Element @DefaultValue("false") private Boolean getIST;
	@Element @DefaultValue("false") private Boolean getIV;
	@Element @DefaultValue("false") private Boolean getJourneyBounds;
	@Element @DefaultValue("false") private Boolean getLastPass;
	@Element @DefaultValue("true") private Boolean getPT;
	@Element @DefaultValue("false") private Boolean getPasslist;
	@Element @DefaultValue("false") private Boolean getPolyline;
	@Element @DefaultValue("false") private Boolean getSimpleTrainComposition;
	@Element @DefaultValue("true") private Boolean getTariff;
	@Element @DefaultValue("true") private Boolean getTrafficMsg;
	@Element @DefaultValue("false") private Boolean getTrainComposition;
	@Element @DefaultValue("false") private Boolean indoor;
	@Element @DefaultValue("false") private Boolean liveSearch;
	/**
	 * A default of 1000 is set both here and in the constructor; the class sets no upper or lower
	 * bound, so any Integer, or null, can be stored.
	 */
	@Element @DefaultValue("1000") private Integer maxChg;
	/**
	 * maxChgTime, minChgTime, periodMaxCons and supplChgTime all default to -1, unlike the other
	 * counts, which start at 0 or a positive number.
	 */
	@Element @DefaultValue("-1") private Integer maxChgTime;
	@Element @DefaultValue("-1") private Integer minChgTime;
	/**
	 * numB starts at 0 and numF at 3; nothing here ties the two together, so a new instance holds
	 * 0 and 3 until a setter changes them.
	 */
	@Element @DefaultValue("0") private Integer numB;
	@Element @DefaultValue("3") private Integer numF;
	@Element @DefaultValue("true") private Boolean outFrwd;
	/**
	 * outPeriod and retPeriod both carry "IR.1" and default to 0, matching period's default.
	 */
	@Extensions("IR.1")
	@Element @DefaultValue("0") private Integer outPeriod;
	@Element @DefaultValue("0") private Integer period;
	@Element @DefaultValue("false") private Boolean periodCombine;
	/**
	 * Carries its own single identifier, unlike periodCombine above, which has none.
	 */
	@Extensions("SBB.ZPS.1")
	@Element @DefaultValue("false") private Boolean periodCombineDep;
	/**
	 * Defaults to -1, the same value as the change-time limits above.
	 */
	@Element @DefaultValue("-1") private Integer periodMaxCons;
	@Element @DefaultValue("false") private Boolean polySplitting;
	/**
	 * Defaults to the STD constant, assigned again in the constructor.
	 */
	@Element @DefaultValue("STD") private HCIPTSearchMode pt;
	@Element @DefaultValue("true") private Boolean retFrwd;
	@Extensions("IR.1")
	@Element @DefaultValue("0") private Integer retPeriod;
	@Element @DefaultValue("-1") private Integer supplChgTime;
	@Element @DefaultValue("false") private Boolean ushrp;
	@Element @DefaultValue("false") private Boolean withICTAlternatives;
	// Initializes the fields with the values given in their @DefaultValue annotations
	public HCIServiceRequest_BestPriceSearch()
	{
		// Each assignment below restates the matching @DefaultValue annotation, so a new instance
		// holds those values with no annotation processing; for example getMaxChg() gives 1000 and
		// getCMZE() gives 720 right after construction.
		this.allowEquiTypeF = Boolean.TRUE;
		this.cFGZ = 10;
		this.cFLZ = 10;
		this.cMZE = 720;
		this.cNRA = 5;
		this.cNUH = 5;
		this.cNUMH = 5;
		this.cNVOR = 5;
		this.cOFFERR = 15;
		this.cRFRA = 10;
		this.cTFS = 0;
		this.cVLKURZ = 10;
		this.cVLMITTEL = 120;
		// Enum defaults are assigned as constants, so the String "STD" in the annotation and
		// HCIChangeTimeProfile.STD must name the same constant.
		this.chgTimeProfile = HCIChangeTimeProfile.STD;
		this.disableDurOpt = Boolean.FALSE;
		this.economic = Boolean.FALSE;
		this.einfachRaus = Boolean.FALSE;
		this.extChgTime = 0;
		this.getAltCoordinates = Boolean.FALSE;
		this.getAnnotations = Boolean.FALSE;
		this.getEco = Boolean.FALSE;
		this.getEcoCmp = Boolean.FALSE;
		this.getIST = Boolean.FALSE;
		this.getIV = Boolean.FALSE;
		this.getJourneyBounds = Boolean.FALSE;
		this.getLastPass = Boolean.FALSE;
		this.getPT = Boolean.TRUE;
		this.getPasslist = Boolean.FALSE;
		this.getPolyline = Boolean.FALSE;
		this.getSimpleTrainComposition = Boolean.FALSE;
		this.getTariff = Boolean.TRUE;
		this.getTrafficMsg = Boolean.TRUE;
		this.getTrainComposition = Boolean.FALSE;
		this.indoor = Boolean.FALSE;
		this.liveSearch = Boolean.FALSE;
		// Integer literals are autoboxed; the -1 values below follow the same rule.
		this.maxChg = 1000;
		// The four -1 defaults (maxChgTime, minChgTime, periodMaxCons, supplChgTime) are set here
		// and in the lines that follow.
		this.maxChgTime = -1;
		this.minChgTime = -1;
		this.numB = 0;
		this.numF = 3;
		this.outFrwd = Boolean.TRUE;
		this.outPeriod = 0;
		this.period = 0;
		this.periodCombine = Boolean.FALSE;
		this.periodCombineDep = Boolean.FALSE;
		this.periodMaxCons = -1;
		this.polySplitting = Boolean.FALSE;
		// Mirrors @DefaultValue("STD") on the field.
		this.pt = HCIPTSearchMode.STD;
		this.retFrwd = Boolean.TRUE;
		this.retPeriod = 0;
		this.supplChgTime = -1;
		this.ushrp = Boolean.FALSE;
		// Last default; fields left out of this constructor, such as freq, outDate or
		// searchContext, stay null, and the list fields keep their empty ArrayLists from their
		// declarations.
		this.withICTAlternatives = Boolean.FALSE;
	}
	/**
	 * Getters return the stored reference as is, with no copying or null substitution.
	 */
	public Boolean getAllowEquiTypeF()
	{
		return this.allowEquiTypeF;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing the returned list
	 * changes this request; the other list getters behave the same way.
	 */
	public List<HCIAntiViaLocation>  getAntiViaLocL()
	{
		return this.antiViaLocL;
	}
	public List<HCILocation>  getArrLocL()
	{
		return this.arrLocL;
	}
	public List<HCIRoutingPreselection>  getBackPreselectionL()
	{
		return this.backPreselectionL;
	}
	public String getBfAndroidEnd()
	{
		return this.bfAndroidEnd;
	}
	public String getBfAndroidStart()
	{
		return this.bfAndroidStart;
	}
	public String getBfIOSEnd()
	{
		return this.bfIOSEnd;
	}
	public String getBfIOSStart()
	{
		return this.bfIOSStart;
	}
	public List<HCIBlockedEdge>  getBlockedEdgeL()
	{
		return this.blockedEdgeL;
	}
	/**
	 * Returns the boxed value, which may be null if a caller passed null to setCFGZ.
	 */
	public Integer getCFGZ()
	{
		return this.cFGZ;
	}
	public Integer getCFLZ()
	{
		return this.cFLZ;
	}
	public Integer getCMZE()
	{
		return this.cMZE;
	}
	public Integer getCNRA()
	{
		return this.cNRA;
	}
	public Integer getCNUH()
	{
		return this.cNUH;
	}
	public Integer getCNUMH()
	{
		return this.cNUMH;
	}
	public Integer getCNVOR()
	{
		return this.cNVOR;
	}
	public Integer getCOFFERR()
	{
		return this.cOFFERR;
	}
	public Integer getCRFRA()
	{
		return this.cRFRA;
	}
	public Integer getCTFS()
	{
		return this.cTFS;
	}
	public Integer getCVLKURZ()
	{
		return this.cVLKURZ;
	}
	public Integer getCVLMITTEL()
	{
		return this.cVLMITTEL;
	}
	public HCIChangeTimeProfile getChgTimeProfile()
	{
		return this.chgTimeProfile;
	}
	public String getCtxScr()
	{
		return this.ctxScr;
	}
	public List<HCILocation>  getDepLocL()
	{
		return this.depLocL;
	}
	public Boolean getDisableDurOpt()
	{
		return this.disableDurOpt;
	}
	public HCIEcoParams getEcoParams()
	{
		return this.ecoParams;
	}
	public Boolean getEconomic()
	{
		return this.economic;
	}
	public Boolean getEinfachRaus()
	{
		return this.einfachRaus;
	}
	public Integer getExtChgTime()
	{
		return this.extChgTime;
	}
	public Integer getFreq()
	{
		return this.freq;
	}
	public List<HCIRoutingPreselection>  getFrontPreselectionL()
	{
		return this.frontPreselectionL;
	}
	/**
	 * The doubled "get" in names such as getGetAltCoordinates comes from fields whose own names
	 * begin with "get", kept by the getter naming rule.
	 */
	public Boolean getGetAltCoordinates()
	{
		return this.getAltCoordinates;
	}
	public Boolean getGetAnnotations()
	{
		return this.getAnnotations;
	}
	public Boolean getGetEco()
	{
		return this.getEco;
	}
	public Boolean getGetEcoCmp()
	{
		return this.getEcoCmp;
	}
	public Boolean getGetIST()
	{
		return this.getIST;
	}
	public Boolean getGetIV()
	{
		return this.getIV;
	}
	public Boolean getGetJourneyBounds()
	{
		return this.getJourneyBounds;
	}
	public Boolean getGetLastPass()
	{
		return this.getLastPass;
	}
	public Boolean getGetPT()
	{
		return this.getPT;
	}
	public Boolean getGetPasslist()
	{
		return this.getPasslist;
	}
	public Boolean getGetPolyline()
	{
		return this.getPolyline;
	}
	public Boolean getGetSimpleTrainComposition()
	{
		return this.getSimpleTrainComposition;
	}
	public Boolean getGetTariff()
	{
		return this.getTariff;
	}
	public Boolean getGetTrafficMsg()
	{
		return this.getTrafficMsg;
	}
	public Boolean getGetTrainComposition()
	{
		return this.getTrainComposition;
	}
	public List<HCIGisFilter>  getGisFltrL()
	{
		return this.gisFltrL;
	}
	public List<HCIGisLocation>  getGisLocL()
	{
		return this.gisLocL;
	}
	public List<HCIGisPreferredLocation>  getGisPrefLocL()
	{
		return this.gisPrefLocL;
	}
	public Boolean getIndoor()
	{
		return this.indoor;
	}
	public List<HCIJourneyFilter>  getJnyFltrL()
	{
		return this.jnyFltrL;
	}
	public Boolean getLiveSearch()
	{
		return this.liveSearch;
	}
	/**
	 * Returns 1000 on a fresh instance unless setMaxChg was called.
	 */
	public Integer getMaxChg()
	{
		return this.maxChg;
	}
	public Integer getMaxChgTime()
	{
		return this.maxChgTime;
	}
	public Integer getMinChgTime()
	{
		return this.minChgTime;
	}
	public Integer getNumB()
	{
		return this.numB;
	}
	public Integer getNumF()
	{
		return this.numF;
	}
	public String getOutDate()
	{
		return this.outDate;
	}
	public Boolean getOutFrwd()
	{
		return this.outFrwd;
	}
	public Integer getOutPeriod()
	{
		return this.outPeriod;
	}
	/**
	 * Shares the list with the caller; see getAntiViaLocL.
	 */
	public List<HCIReconstruction>  getOutReconL()
	{
		return this.outReconL;
	}
	public String getOutTime()
	{
		return this.outTime;
	}
	public Integer getPeriod()
	{
		return this.period;
	}
	public Boolean getPeriodCombine()
	{
		return this.periodCombine;
	}
	public Boolean getPeriodCombineDep()
	{
		return this.periodCombineDep;
	}
	public Integer getPeriodMaxCons()
	{
		return this.periodMaxCons;
	}
	public Boolean getPolySplitting()
	{
		return this.polySplitting;
	}
	public List<HCILocation>  getPrefLocL()
	{
		return this.prefLocL;
	}
	public String getProgram()
	{
		return this.program;
	}
	public HCIPTSearchMode getPt()
	{
		return this.pt;
	}
	public String getRetDate()
	{
		return this.retDate;
	}
	public Boolean getRetFrwd()
	{
		return this.retFrwd;
	}
	public Integer getRetPeriod()
	{
		return this.retPeriod;
	}
	public List<HCIReconstruction>  getRetReconL()
	{
		return this.retReconL;
	}
	public String getRetTime()
	{
		return this.retTime;
	}
	public String getRmvDistributionChannel()
	{
		return this.rmvDistributionChannel;
	}
	public HCIReconstruction getSearchContext()
	{
		return this.searchContext;
	}
	public Integer getSupplChgTime()
	{
		return this.supplChgTime;
	}
	public HCITariffRequest getTrfReq()
	{
		return this.trfReq;
	}
	public Boolean getUshrp()
	{
		return this.ushrp;
	}
	public List<HCIViaLocation>  getViaLocL()
	{
		return this.viaLocL;
	}
	public Boolean getWithICTAlternatives()
	{
		return this.withICTAlternatives;
	}
	public void setAllowEquiTypeF(Boolean allowEquiTypeF)
	{
		this.allowEquiTypeF = allowEquiTypeF;
	}
	/**
	 * Stores the caller's list reference with no copy and no null check: later changes to that
	 * list show up in this request, and passing null makes getAntiViaLocL() return null instead of
	 * an empty list. The other list setters behave the same way.
	 */
	public void setAntiViaLocL(List<HCIAntiViaLocation>  antiViaLocL)
	{
		this.antiViaLocL = antiViaLocL;
	}
	public void setArrLocL(List<HCILocation>  arrLocL)
	{
		this.arrLocL = arrLocL;
	}
	public void setBackPreselectionL(List<HCIRoutingPreselection>  backPreselectionL)
	{
		this.backPreselectionL = backPreselectionL;
	}
	public void setBfAndroidEnd(String bfAndroidEnd)
	{
		this.bfAndroidEnd = bfAndroidEnd;
	}
	public void setBfAndroidStart(String bfAndroidStart)
	{
		this.bfAndroidStart = bfAndroidStart;
	}
	public void setBfIOSEnd(String bfIOSEnd)
	{
		this.bfIOSEnd = bfIOSEnd;
	}
	public void setBfIOSStart(String bfIOSStart)
	{
		this.bfIOSStart = bfIOSStart;
	}
	public void setBlockedEdgeL(List<HCIBlockedEdge>  blockedEdgeL)
	{
		this.blockedEdgeL = blockedEdgeL;
	}
	/**
	 * Accepts any Integer, null included, which replaces the default of 10.
	 */
	public void setCFGZ(Integer cFGZ)
	{
		this.cFGZ = cFGZ;
	}
	public void setCFLZ(Integer cFLZ)
	{
		this.cFLZ = cFLZ;
	}
	public void setCMZE(Integer cMZE)
	{
		this.cMZE = cMZE;
	}
	public void setCNRA(Integer cNRA)
	{
		this.cNRA = cNRA;
	}
	public void setCNUH(Integer cNUH)
	{
		this.cNUH = cNUH;
	}
	public void setCNUMH(Integer cNUMH)
	{
		this.cNUMH = cNUMH;
	}
	public void setCNVOR(Integer cNVOR)
	{
		this.cNVOR = cNVOR;
	}
	public void setCOFFERR(Integer cOFFERR)
	{
		this.cOFFERR = cOFFERR;
	}
	public void setCRFRA(Integer cRFRA)
	{
		this.cRFRA = cRFRA;
	}
	public void setCTFS(Integer cTFS)
	{
		this.cTFS = cTFS;
	}
	public void setCVLKURZ(Integer cVLKURZ)
	{
		this.cVLKURZ = cVLKURZ;
	}
	public void setCVLMITTEL(Integer cVLMITTEL)
	{
		this.cVLMITTEL = cVLMITTEL;
	}
	public void setChgTimeProfile(HCIChangeTimeProfile chgTimeProfile)
	{
		this.chgTimeProfile = chgTimeProfile;
	}
	public void setCtxScr(String ctxScr)
	{
		this.ctxScr = ctxScr;
	}
	public void setDepLocL(List<HCILocation>  depLocL)
	{
		this.depLocL = depLocL;
	}
	public void setDisableDurOpt(Boolean disableDurOpt)
	{
		this.disableDurOpt = disableDurOpt;
	}
	public void setEcoParams(HCIEcoParams ecoParams)
	{
		this.ecoParams = ecoParams;
	}
	public void setEconomic(Boolean economic)
	{
		this.economic = economic;
	}
	public void setEinfachRaus(Boolean einfachRaus)
	{
		this.einfachRaus = einfachRaus;
	}
	public void setExtChgTime(Integer extChgTime)
	{
		this.extChgTime = extChgTime;
	}
	/**
	 * freq has no default, so this setter is the only way it gets a value.
	 */
	public void setFreq(Integer freq)
	{
		this.freq = freq;
	}
	public void setFrontPreselectionL(List<HCIRoutingPreselection>  frontPreselectionL)
	{
		this.frontPreselectionL = frontPreselectionL;
	}
	public void setGetAltCoordinates(Boolean getAltCoordinates)
	{
		this.getAltCoordinates = getAltCoordinates;
	}
	public void setGetAnnotations(Boolean getAnnotations)
	{
		this.getAnnotations = getAnnotations;
	}
	public void setGetEco(Boolean getEco)
	{
		this.getEco = getEco;
	}
	public void setGetEcoCmp(Boolean getEcoCmp)
	{
		this.getEcoCmp = getEcoCmp;
	}
	public void setGetIST(Boolean getIST)
	{
		this.getIST = getIST;
	}
	public void setGetIV(Boolean getIV)
	{
		this.getIV = getIV;
	}
	public void setGetJourneyBounds(Boolean getJourneyBounds)
	{
		this.getJourneyBounds = getJourneyBounds;
	}
	public void setGetLastPass(Boolean getLastPass)
	{
		this.getLastPass = getLastPass;
	}
	public void setGetPT(Boolean getPT)
	{
		this.getPT = getPT;
	}
	public void setGetPasslist(Boolean getPasslist)
	{
		this.getPasslist = getPasslist;
	}
	public void setGetPolyline(Boolean getPolyline)
	{
		this.getPolyline = getPolyline;
	}
	public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition)
	{
		this.getSimpleTrainComposition = getSimpleTrainComposition;
	}
	public void setGetTariff(Boolean getTariff)
	{
		this.getTariff = getTariff;
	}
	public void setGetTrafficMsg(Boolean getTrafficMsg)
	{
		this.getTrafficMsg = getTrafficMsg;
	}
	public void setGetTrainComposition(Boolean getTrainComposition)
	{
		this.getTrainComposition = getTrainComposition;
	}
	public void setGisFltrL(List<HCIGisFilter>  gisFltrL)
	{
		this.gisFltrL = gisFltrL;
	}
	public void setGisLocL(List<HCIGisLocation>  gisLocL)
	{
		this.gisLocL = gisLocL;
	}
	public void setGisPrefLocL(List<HCIGisPreferredLocation>  gisPrefLocL)
	{
		this.gisPrefLocL = gisPrefLocL;
	}
	public void setIndoor(Boolean indoor)
	{
		this.indoor = indoor;
	}
	public void setJnyFltrL(List<HCIJourneyFilter>  jnyFltrL)
	{
		this.jnyFltrL = jnyFltrL;
	}
	public void setLiveSearch(Boolean liveSearch)
	{
		this.liveSearch = liveSearch;
	}
	/**
	 * No check that the value is positive or below the default of 1000; the value is stored as
	 * given.
	 */
	public void setMaxChg(Integer maxChg)
	{
		this.maxChg = maxChg;
	}
	/**
	 * Nothing checks maxChgTime against minChgTime, so a maximum below the minimum is stored
	 * without complaint.
	 */
	public void setMaxChgTime(Integer maxChgTime)
	{
		this.maxChgTime = maxChgTime;
	}
	public void setMinChgTime(Integer minChgTime)
	{
		this.minChgTime = minChgTime;
	}
	public void setNumB(Integer numB)
	{
		this.numB = numB;
	}
	public void setNumF(Integer numF)
	{
		this.numF = numF;
	}
	public void setOutDate(String outDate)
	{
		this.outDate = outDate;
	}
	public void setOutFrwd(Boolean outFrwd)
	{
		this.outFrwd = outFrwd;
	}
	public void setOutPeriod(Integer outPeriod)
	{
		this.outPeriod = outPeriod;
	}
	public void setOutReconL(List<HCIReconstruction>  outReconL)
	{
		this.outReconL = outReconL;
	}
	public void setOutTime(String outTime)
	{
		this.outTime = outTime;
	}
	/**
	 * period is independent of outPeriod and retPeriod; setting one leaves the others unchanged.
	 */
	public void setPeriod(Integer period)
	{
		this.period = period;
	}
	public void setPeriodCombine(Boolean periodCombine)
	{
		this.periodCombine = periodCombine;
	}
	public void setPeriodCombineDep(Boolean periodCombineDep)
	{
		this.periodCombineDep = periodCombineDep;
	}
	public void setPeriodMaxCons(Integer periodMaxCons)
	{
		this.periodMaxCons = periodMaxCons;
	}
	public void setPolySplitting(Boolean polySplitting)
	{
		this.polySplitting = polySplitting;
	}
	public void setPrefLocL(List<HCILocation>  prefLocL)
	{
		this.prefLocL = prefLocL;
	}
	public void setProgram(String program)
	{
		this.program = program;
	}
	/**
	 * Any HCIPTSearchMode constant or null replaces the STD default.
	 */
	public void setPt(HCIPTSearchMode pt)
	{
		this.pt = pt;
	}
	public void setRetDate(String retDate)
	{
		this.retDate = retDate;
	}
	public void setRetFrwd(Boolean retFrwd)
	{
		this.retFrwd = retFrwd;
	}
	public void setRetPeriod(Integer retPeriod)
	{
		this.retPeriod = retPeriod;
	}
	public void setRetReconL(List<HCIReconstruction>  retReconL)
	{
		this.retReconL = retReconL;
	}
	public void setRetTime(String retTime)
	{
		this.retTime = retTime;
	}
	public void setRmvDistributionChannel(String rmvDistributionChannel)
	{
		this.rmvDistributionChannel = rmvDistributionChannel;
	}
	public void setSearchContext(HCIReconstruction searchContext)
	{
		this.searchContext = searchContext;
	}
	public void setSupplChgTime(Integer supplChgTime)
	{
		this.supplChgTime = supplChgTime;
	}
	/**
	 * trfReq starts null; this setter stores the given object reference without copying it.
	 */
	public void setTrfReq(HCITariffRequest trfReq)
	{
		this.trfReq = trfReq;
	}
	public void setUshrp(Boolean ushrp)
	{
		this.ushrp = ushrp;
	}
	/**
	 * Replaces the whole via list; to add one entry while keeping the rest, add to the list from
	 * getViaLocL() instead.
	 */
	public void setViaLocL(List<HCIViaLocation>  viaLocL)
	{
		this.viaLocL = viaLocL;
	}
	/**
	 * Last setter; like every setter here it only assigns the field and has no side effects on
	 * other fields.
	 */
	public void setWithICTAlternatives(Boolean withICTAlternatives)
	{
		this.withICTAlternatives = withICTAlternatives;
	}
}
