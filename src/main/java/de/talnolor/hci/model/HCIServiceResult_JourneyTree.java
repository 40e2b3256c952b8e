/*
 * Data holder extending HCIServiceResult with an HCICommon object and two lists, each reachable
 * through a plain getter and setter; both lists start empty while common starts null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyTree extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCIJourneyTreeNode> jnyTreeNodeL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCIJourneyTreeNode> getJnyTreeNodeL() {
		return jnyTreeNodeL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	/**
	 * Keeps the passed reference as is, so a null argument makes the getter return null.
	 */
	public void setJnyTreeNodeL(List<HCIJourneyTreeNode> jnyTreeNodeL) {
		this.jnyTreeNodeL = jnyTreeNodeL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
