/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, HCIGeoFeature entries in
 * geoFeatures and strings in techMsgL. Both lists start empty, so their getters return a non-null
 * list until a setter stores null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GeoFeatureGeoPos extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<HCIGeoFeature> geoFeatures = new ArrayList<HCIGeoFeature>();
	public List<HCIGeoFeature> getGeoFeatures() { return geoFeatures; }
	public void setGeoFeatures(List<HCIGeoFeature> value) { this.geoFeatures = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
