/*
 * Pairs a subGraphX integer with an ordered list of view nodes.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISubGraphNode {

	@Element
	private Integer subGraphX;
	@Element
	private List<HCIViewNode> viewNodes = new ArrayList<HCIViewNode>();
	
	public Integer getSubGraphX() {
		return subGraphX;
	}
	
	/**
	 * Returns the held list itself, not a copy, so adding to it changes this node; it starts empty
	 * rather than null.
	 */
	public List<HCIViewNode> getViewNodes() {
		return viewNodes;
	}
	
	public void setSubGraphX(Integer subGraphX) {
		this.subGraphX = subGraphX;
	}
	
	public void setViewNodes(List<HCIViewNode> viewNodes) {
		this.viewNodes = viewNodes;
	}
}
