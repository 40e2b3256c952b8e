package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a geo feature position query. List fields start empty rather than null, so readers can
 * iterate without a null check; common stays null until set.
 */
public class HCIServiceResult_GeoFeatureGeoPos extends HCIServiceResult {


	@bl0 private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@bl0 private List<HCIGeoFeature> geoFeatures = new ArrayList<HCIGeoFeature>();
	public List<HCIGeoFeature> getGeoFeatures() { return geoFeatures; }
	public void setGeoFeatures(List<HCIGeoFeature> value) { this.geoFeatures = value; }



	@bl0 private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
