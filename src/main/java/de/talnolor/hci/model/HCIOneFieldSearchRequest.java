/*
 * Mutable holder of an HCIOneFieldSearchRequestType plus three Integer lists, arrLocRefL,
 * depLocRefL and viaLocRefL; the lists start empty while type starts null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIOneFieldSearchRequest {

	@Element
	private HCIOneFieldSearchRequestType type;
	@Element
	private List<Integer> arrLocRefL=new ArrayList<Integer>();
	@Element
	private List<Integer> depLocRefL=new ArrayList<Integer>();
	@Element
	private List<Integer> viaLocRefL=new ArrayList<Integer>();


	public List<Integer> getArrLocRefL() {
		return arrLocRefL;
	}

	public List<Integer> getDepLocRefL() {
		return depLocRefL;
	}

	public HCIOneFieldSearchRequestType getType() {
		return type;
	}

	public List<Integer> getViaLocRefL() {
		return viaLocRefL;
	}

	/**
	 * Replaces the list by reference, so later edits by the caller show through getArrLocRefL.
	 */
	public void setArrLocRefL(List<Integer> arrLocRefL) {
		this.arrLocRefL = arrLocRefL;
	}

	public void setDepLocRefL(List<Integer> depLocRefL) {
		this.depLocRefL = depLocRefL;
	}

	public void setType(HCIOneFieldSearchRequestType type) {
		this.type = type;
	}

	public void setViaLocRefL(List<Integer> viaLocRefL) {
		this.viaLocRefL = viaLocRefL;
	}

}
