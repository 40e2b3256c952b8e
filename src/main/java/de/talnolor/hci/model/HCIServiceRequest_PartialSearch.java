/*
 * Carries the settings of a partial search request as a plain mutable object that extends
 * HCIServiceRequest with nested inputs, location and filter lists, reconstruction lists, tariff
 * and eco objects, change-time numbers and a set of Boolean flags. Each getter returns its field
 * and each setter stores its argument unchanged, with no validation, copying or cross-field check,
 * so no call order is needed and any value, null included, can be set. A new instance starts with
 * empty lists, the initializer values for the numbers, flags and change-time profile, and null for
 * every other field.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for a partial journey search; every field is annotated with Element and most carry an
 * DefaultValue string that repeats the initializer value, so a changed default must be changed in both
 * places.
 */
public class HCIServiceRequest_PartialSearch extends HCIServiceRequest {

	/**
	 * Starts as an empty ArrayList with no DefaultValue, as do all list fields here. The getter
	 * hands out this same instance, so callers can add entries in place without ever calling the
	 * setter.
	 */
	@Element
	private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<>();

	/**
	 * Starts null and has no DefaultValue. The same Extensions list is repeated on bfAndroidStart,
	 * bfIOSEnd, bfIOSStart, cMZE and cTFS, so an entry added or removed here has to be mirrored on
	 * each of those five fields.
	 */
	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private String bfAndroidEnd;

	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private String bfAndroidStart;

	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private String bfIOSEnd;

	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private String bfIOSStart;

	/**
	 * Left null with no DefaultValue. Setting the getEco or getEcoCmp flags does not create or
	 * fill this object; it is set separately through setEcoParams.
	 */
	@Element
	private HCIEcoParams ecoParams;

	@Element
	private List<HCIGisFilter> gisFltrL = new ArrayList<>();

	@Element
	private List<HCIGisLocation> gisLocL = new ArrayList<>();

	@Element
	private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();

	@Element
	private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

	/**
	 * The only field here whose Extensions list names RMV entries.
	 */
	@Element
	@Extensions({"RMV.10", "RMV.11"})
	private String rmvDistributionChannel;

	/**
	 * Has no initializer and no DefaultValue, so a new request carries null here until setPsInput
	 * is called.
	 */
	@Element
	private HCIPartialSearchInput psInput;

	@Element
	private List<HCILocation> prefLocL = new ArrayList<>();

	/**
	 * A plain String that starts null; no value is checked or normalised by this class.
	 */
	@Element
	private String program;

	/**
	 * Holds the same element type as psRetReconL, but each field has its own ArrayList, so entries
	 * added to one never appear in the other unless both setters are given the same list.
	 */
	@Element
	private List<HCIReconstruction> psOutReconL = new ArrayList<>();

	@Element
	private List<HCIReconstruction> psRetReconL = new ArrayList<>();

	/**
	 * Null by default and independent of the getTariff flag, which defaults to true. The flag and
	 * this object are stored separately, and neither one sets the other.
	 */
	@Element
	private HCITariffRequest trfReq;

	/**
	 * Kept apart from antiViaLocL, which has its own element type, HCIAntiViaLocation; the two
	 * lists are filled and read independently.
	 */
	@Element
	private List<HCIViaLocation> viaLocL = new ArrayList<>();

	/**
	 * Defaults to 720, matching its DefaultValue value.
	 */
	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	@DefaultValue("720")
	private Integer cMZE = 720;

	/**
	 * Defaults to 0, matching its DefaultValue value.
	 */
	@Element
	@Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	@DefaultValue("0")
	private Integer cTFS = 0;

	/**
	 * Defaults to the STD constant of HCIChangeTimeProfile, matching the DefaultValue string "STD";
	 * renaming that constant breaks the match.
	 */
	@Element
	@DefaultValue("STD")
	private HCIChangeTimeProfile chgTimeProfile = HCIChangeTimeProfile.STD;

	@Element
	@DefaultValue("false")
	private Boolean economic = false;

	/**
	 * Carries an Extensions list of OEBB entries and defaults to false.
	 */
	@Element
	@Extensions({"OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12"})
	@DefaultValue("false")
	private Boolean einfachRaus = false;

	@Element
	@DefaultValue("0")
	private Integer extChgTime = 0;

	/**
	 * This flag and the other get-prefixed Boolean flags below all default to false except
	 * getTariff. Because their names begin with get, their accessors come out as getGetX and
	 * setGetX.
	 */
	@Element
	@DefaultValue("false")
	private Boolean getAltCoordinates = false;

	@Element
	@DefaultValue("false")
	private Boolean getAnnotations = false;

	@Element
	@DefaultValue("false")
	private Boolean getEco = false;

	@Element
	@DefaultValue("false")
	private Boolean getEcoCmp = false;

	@Element
	@DefaultValue("false")
	private Boolean getIST = false;

	@Element
	@DefaultValue("false")
	private Boolean getJourneyBounds = false;

	@Element
	@DefaultValue("false")
	private Boolean getLastPass = false;

	@Element
	@DefaultValue("false")
	private Boolean getPasslist = false;

	@Element
	@DefaultValue("false")
	private Boolean getPolyline = false;

	@Element
	@DefaultValue("false")
	private Boolean getSimpleTrainComposition = false;

	/**
	 * The only Boolean field in the class whose initializer and DefaultValue are true, so a new
	 * request has it on unless setGetTariff(false) is called.
	 */
	@Element
	@DefaultValue("true")
	private Boolean getTariff = true;

	@Element
	@DefaultValue("false")
	private Boolean getTrainComposition = false;

	/**
	 * Defaults to 1000, matching its DefaultValue value.
	 */
	@Element
	@DefaultValue("1000")
	private Integer maxChg = 1000;

	/**
	 * maxChgTime, minChgTime and supplChgTime default to -1 while extChgTime defaults to 0; keep
	 * each initializer equal to its DefaultValue value when editing.
	 */
	@Element
	@DefaultValue("-1")
	private Integer maxChgTime = -1;

	@Element
	@DefaultValue("-1")
	private Integer minChgTime = -1;

	@Element
	@DefaultValue("false")
	private Boolean polySplitting = false;

	@Element
	@DefaultValue("-1")
	private Integer supplChgTime = -1;

	@Element
	@DefaultValue("false")
	private Boolean ushrp = false;

	/**
	 * Returns the live list, not a copy, and so does every list getter below. Edits made through
	 * the result change this request directly.
	 */
	public List<HCIAntiViaLocation> getAntiViaLocL() {
		return antiViaLocL;
	}

	public String getBfAndroidEnd() {
		return bfAndroidEnd;
	}

	public String getBfAndroidStart() {
		return bfAndroidStart;
	}

	public String getBfIOSEnd() {
		return bfIOSEnd;
	}

	public String getBfIOSStart() {
		return bfIOSStart;
	}

	/**
	 * The return type is boxed, so after setCMZE(null) this yields null, and unboxing that into an
	 * int throws NullPointerException. The same applies to each Integer and Boolean getter in the
	 * class.
	 */
	public Integer getCMZE() {
		return cMZE;
	}

	public Integer getCTFS() {
		return cTFS;
	}

	/**
	 * Returns null after setChgTimeProfile(null), even though a new instance starts at STD.
	 */
	public HCIChangeTimeProfile getChgTimeProfile() {
		return chgTimeProfile;
	}

	public HCIEcoParams getEcoParams() {
		return ecoParams;
	}

	public Boolean getEconomic() {
		return economic;
	}

	public Boolean getEinfachRaus() {
		return einfachRaus;
	}

	public Integer getExtChgTime() {
		return extChgTime;
	}

	public Boolean getGetAltCoordinates() {
		return getAltCoordinates;
	}

	public Boolean getGetAnnotations() {
		return getAnnotations;
	}

	public Boolean getGetEco() {
		return getEco;
	}

	public Boolean getGetEcoCmp() {
		return getEcoCmp;
	}

	public Boolean getGetIST() {
		return getIST;
	}

	public Boolean getGetJourneyBounds() {
		return getJourneyBounds;
	}

	public Boolean getGetLastPass() {
		return getLastPass;
	}

	public Boolean getGetPasslist() {
		return getPasslist;
	}

	public Boolean getGetPolyline() {
		return getPolyline;
	}

	public Boolean getGetSimpleTrainComposition() {
		return getSimpleTrainComposition;
	}

	public Boolean getGetTariff() {
		return getTariff;
	}

	public Boolean getGetTrainComposition() {
		return getTrainComposition;
	}

	public List<HCIGisFilter> getGisFltrL() {
		return gisFltrL;
	}

	public List<HCIGisLocation> getGisLocL() {
		return gisLocL;
	}

	public List<HCIGisPreferredLocation> getGisPrefLocL() {
		return gisPrefLocL;
	}

	public List<HCIJourneyFilter> getJnyFltrL() {
		return jnyFltrL;
	}

	public Integer getMaxChg() {
		return maxChg;
	}

	public Integer getMaxChgTime() {
		return maxChgTime;
	}

	public Integer getMinChgTime() {
		return minChgTime;
	}

	public Boolean getPolySplitting() {
		return polySplitting;
	}

	public List<HCILocation> getPrefLocL() {
		return prefLocL;
	}

	public String getProgram() {
		return program;
	}

	public HCIPartialSearchInput getPsInput() {
		return psInput;
	}

	public List<HCIReconstruction> getPsOutReconL() {
		return psOutReconL;
	}

	public List<HCIReconstruction> getPsRetReconL() {
		return psRetReconL;
	}

	public String getRmvDistributionChannel() {
		return rmvDistributionChannel;
	}

	public Integer getSupplChgTime() {
		return supplChgTime;
	}

	public HCITariffRequest getTrfReq() {
		return trfReq;
	}

	public Boolean getUshrp() {
		return ushrp;
	}

	public List<HCIViaLocation> getViaLocL() {
		return viaLocL;
	}

	/**
	 * Stores the caller's reference as is, so later edits the caller makes to that list show up
	 * here. Passing null replaces the empty default, and the getter then returns null.
	 */
	public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
		this.antiViaLocL = antiViaLocL;
	}

	public void setBfAndroidEnd(String bfAndroidEnd) {
		this.bfAndroidEnd = bfAndroidEnd;
	}

	public void setBfAndroidStart(String bfAndroidStart) {
		this.bfAndroidStart = bfAndroidStart;
	}

	public void setBfIOSEnd(String bfIOSEnd) {
		this.bfIOSEnd = bfIOSEnd;
	}

	public void setBfIOSStart(String bfIOSStart) {
		this.bfIOSStart = bfIOSStart;
	}

	/**
	 * Accepts any Integer, including null, zero or negative values, with no range check; once the
	 * field is overwritten, the 720 initializer value is gone.
	 */
	public void setCMZE(Integer cMZE) {
		this.cMZE = cMZE;
	}

	public void setCTFS(Integer cTFS) {
		this.cTFS = cTFS;
	}

	/**
	 * Overwrites the STD default with whatever is passed, null included.
	 */
	public void setChgTimeProfile(HCIChangeTimeProfile chgTimeProfile) {
		this.chgTimeProfile = chgTimeProfile;
	}

	public void setEcoParams(HCIEcoParams ecoParams) {
		this.ecoParams = ecoParams;
	}

	public void setEconomic(Boolean economic) {
		this.economic = economic;
	}

	public void setEinfachRaus(Boolean einfachRaus) {
		this.einfachRaus = einfachRaus;
	}

	public void setExtChgTime(Integer extChgTime) {
		this.extChgTime = extChgTime;
	}

	public void setGetAltCoordinates(Boolean getAltCoordinates) {
		this.getAltCoordinates = getAltCoordinates;
	}

	public void setGetAnnotations(Boolean getAnnotations) {
		this.getAnnotations = getAnnotations;
	}

	public void setGetEco(Boolean getEco) {
		this.getEco = getEco;
	}

	public void setGetEcoCmp(Boolean getEcoCmp) {
		this.getEcoCmp = getEcoCmp;
	}

	public void setGetIST(Boolean getIST) {
		this.getIST = getIST;
	}

	public void setGetJourneyBounds(Boolean getJourneyBounds) {
		this.getJourneyBounds = getJourneyBounds;
	}

	public void setGetLastPass(Boolean getLastPass) {
		this.getLastPass = getLastPass;
	}

	public void setGetPasslist(Boolean getPasslist) {
		this.getPasslist = getPasslist;
	}

	public void setGetPolyline(Boolean getPolyline) {
		this.getPolyline = getPolyline;
	}

	public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
		this.getSimpleTrainComposition = getSimpleTrainComposition;
	}

	public void setGetTariff(Boolean getTariff) {
		this.getTariff = getTariff;
	}

	public void setGetTrainComposition(Boolean getTrainComposition) {
		this.getTrainComposition = getTrainComposition;
	}

	public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
		this.gisFltrL = gisFltrL;
	}

	public void setGisLocL(List<HCIGisLocation> gisLocL) {
		this.gisLocL = gisLocL;
	}

	public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
		this.gisPrefLocL = gisPrefLocL;
	}

	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}

	public void setMaxChg(Integer maxChg) {
		this.maxChg = maxChg;
	}

	/**
	 * The value is stored as given; this class never compares it with minChgTime or supplChgTime.
	 */
	public void setMaxChgTime(Integer maxChgTime) {
		this.maxChgTime = maxChgTime;
	}

	public void setMinChgTime(Integer minChgTime) {
		this.minChgTime = minChgTime;
	}

	public void setPolySplitting(Boolean polySplitting) {
		this.polySplitting = polySplitting;
	}

	public void setPrefLocL(List<HCILocation> prefLocL) {
		this.prefLocL = prefLocL;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public void setPsInput(HCIPartialSearchInput psInput) {
		this.psInput = psInput;
	}

	/**
	 * Passing the same list here and to setPsRetReconL makes both fields share one list.
	 */
	public void setPsOutReconL(List<HCIReconstruction> psOutReconL) {
		this.psOutReconL = psOutReconL;
	}

	public void setPsRetReconL(List<HCIReconstruction> psRetReconL) {
		this.psRetReconL = psRetReconL;
	}

	public void setRmvDistributionChannel(String rmvDistributionChannel) {
		this.rmvDistributionChannel = rmvDistributionChannel;
	}

	public void setSupplChgTime(Integer supplChgTime) {
		this.supplChgTime = supplChgTime;
	}

	public void setTrfReq(HCITariffRequest trfReq) {
		this.trfReq = trfReq;
	}

	public void setUshrp(Boolean ushrp) {
		this.ushrp = ushrp;
	}

	/**
	 * Like every setter in the class, this is a plain reference assignment with no copy, so the
	 * request and the caller share the list afterwards.
	 */
	public void setViaLocL(List<HCIViaLocation> viaLocL) {
		this.viaLocL = viaLocL;
	}

}
