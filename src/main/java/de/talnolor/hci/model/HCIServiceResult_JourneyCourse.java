/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, date and time strings,
 * HCIJourney entries in jnyL, HCIPolylineGroup data as both a single mainPoly and an edgePolys
 * list, an HCIGeoRect in rect and strings in techMsgL. Single-object fields start null and lists
 * start empty. No accessor checks or relates them to one another.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyCourse extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	/**
	 * Kept as a raw string, like time below. The class applies no format or parsing, so both
	 * values pass through unchanged.
	 */
	@Element private String date;
	public String getDate() { return date; }
	public void setDate(String value) { this.date = value; }



	@Element private List<HCIPolylineGroup> edgePolys = new ArrayList<HCIPolylineGroup>();
	public List<HCIPolylineGroup> getEdgePolys() { return edgePolys; }
	public void setEdgePolys(List<HCIPolylineGroup> value) { this.edgePolys = value; }



	@Element private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();
	public List<HCIJourney> getJnyL() { return jnyL; }
	public void setJnyL(List<HCIJourney> value) { this.jnyL = value; }



	@Element private HCIPolylineGroup mainPoly;
	public HCIPolylineGroup getMainPoly() { return mainPoly; }
	public void setMainPoly(HCIPolylineGroup value) { this.mainPoly = value; }



	@Element private HCIGeoRect rect;
	public HCIGeoRect getRect() { return rect; }
	public void setRect(HCIGeoRect value) { this.rect = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }



	@Element private String time;
	public String getTime() { return time; }
	public void setTime(String value) { this.time = value; }
}
