/*
 * A service result that carries four independent lists: Booleans in baimL and strings in ctxL,
 * storageIdL and techMsgL. Nothing here checks that the lists have equal lengths or ties their
 * entries together by index. Each list starts empty, the getters return the stored list and the
 * setters replace it, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * TALNOLOR Client Interface (HCI) @(#) HCIServiceResult_ReconstructionContextConverter.java
 */


public class HCIServiceResult_ReconstructionContextConverter extends HCIServiceResult {

	/**
	 * The elements are boxed Booleans, so an entry may be null, and unboxing one into a boolean
	 * would throw NullPointerException.
	 */
	@Element
	private List<Boolean> baimL = new ArrayList<Boolean>();
	@Element
	private List<String> ctxL = new ArrayList<String>();
	@Element
	private List<String> storageIdL = new ArrayList<String>();
	@Element
	private List<String> techMsgL = new ArrayList<String>();
	
	
	public List<Boolean> getBaimL() {
		return baimL;
	}
	public List<String> getCtxL() {
		return ctxL;
	}
	public List<String> getStorageIdL() {
		return storageIdL;
	}
	public List<String> getTechMsgL() {
		return techMsgL;
	}
	public void setBaimL(List<Boolean> baimL) {
		this.baimL = baimL;
	}
	public void setCtxL(List<String> ctxL) {
		this.ctxL = ctxL;
	}
	public void setStorageIdL(List<String> storageIdL) {
		this.storageIdL = storageIdL;
	}
	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
	
}
