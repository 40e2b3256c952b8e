/*
 * Holds one region of a message: an id and a name, an icon coordinate and icoX, a polyline group,
 * a ring, and two lists, msgRefL of integers and polyTypeL of booleans. Each field has a plain
 * getter and setter with no checks.
 */
package de.talnolor.hci.model;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMessageRegion {
	@haf.Element
	private HCICoord icoCrd;
	@haf.Element
	private Integer icoX;
	@haf.Element
	private String id;
	@haf.Element
	private String name;
	@haf.Element
	private HCIPolylineGroup polyG;
	@haf.Element
	private HCIGeoRing ring;
	/**
	 * Both lists start empty, so their getters return non-null on a new object; the setters store
	 * the caller's own list, so later changes to it show through here.
	 */
	@haf.Element
	private List<Integer> msgRefL = new ArrayList<Integer>();
	@haf.Element
	private List<Boolean> polyTypeL = new ArrayList<Boolean>();


	public HCICoord getIcoCrd() {
		return icoCrd;
	}

	public Integer getIcoX() {
		return icoX;
	}

	public String getId() {
		return id;
	}

	public List<Integer> getMsgRefL() {
		return msgRefL;
	}

	public String getName() {
		return name;
	}

	public HCIPolylineGroup getPolyG() {
		return polyG;
	}

	public List<Boolean> getPolyTypeL() {
		return polyTypeL;
	}

	public HCIGeoRing getRing() {
		return ring;
	}

	public void setIcoCrd(HCICoord icoCrd) {
		this.icoCrd = icoCrd;
	}

	public void setIcoX(Integer icoX) {
		this.icoX = icoX;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgRefL(List<Integer> msgRefL) {
		this.msgRefL = msgRefL;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPolyG(HCIPolylineGroup polyG) {
		this.polyG = polyG;
	}

	public void setPolyTypeL(List<Boolean> polyTypeL) {
		this.polyTypeL = polyTypeL;
	}

	public void setRing(HCIGeoRing ring) {
		this.ring = ring;
	}

}
