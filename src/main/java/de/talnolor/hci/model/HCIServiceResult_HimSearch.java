/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, HCIHimMessage entries in msgL,
 * HCITechnicalInfo entries in techInfoL and plain strings in techMsgL.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimSearch extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<HCIHimMessage> msgL = new ArrayList<HCIHimMessage>();
	public List<HCIHimMessage> getMsgL() { return msgL; }
	public void setMsgL(List<HCIHimMessage> value) { this.msgL = value; }



	/**
	 * Typed HCITechnicalInfo objects, kept apart from the plain strings in techMsgL. The class
	 * does not convert between the two lists or keep them in step.
	 */
	@Element private List<HCITechnicalInfo> techInfoL = new ArrayList<HCITechnicalInfo>();
	public List<HCITechnicalInfo> getTechInfoL() { return techInfoL; }
	public void setTechInfoL(List<HCITechnicalInfo> value) { this.techInfoL = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
