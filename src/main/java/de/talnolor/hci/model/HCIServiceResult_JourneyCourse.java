package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a journey course query. date and time are plain strings with no parsing here; mainPoly
 * and rect stay null unless supplied, while edgePolys starts empty.
 */
public class HCIServiceResult_JourneyCourse extends HCIServiceResult {


	@bl0 private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@bl0 private String date;
	public String getDate() { return date; }
	public void setDate(String value) { this.date = value; }



	@bl0 private List<HCIPolylineGroup> edgePolys = new ArrayList<HCIPolylineGroup>();
	public List<HCIPolylineGroup> getEdgePolys() { return edgePolys; }
	public void setEdgePolys(List<HCIPolylineGroup> value) { this.edgePolys = value; }



	@bl0 private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();
	public List<HCIJourney> getJnyL() { return jnyL; }
	public void setJnyL(List<HCIJourney> value) { this.jnyL = value; }



	@bl0 private HCIPolylineGroup mainPoly;
	public HCIPolylineGroup getMainPoly() { return mainPoly; }
	public void setMainPoly(HCIPolylineGroup value) { this.mainPoly = value; }



	@bl0 private HCIGeoRect rect;
	public HCIGeoRect getRect() { return rect; }
	public void setRect(HCIGeoRect value) { this.rect = value; }



	@bl0 private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }



	@bl0 private String time;
	public String getTime() { return time; }
	public void setTime(String value) { this.time = value; }
}
