/*
 * Mutable holder of two filter lists, jnyFltrL of HCIJourneyFilter and locFltrL of
 * HCILocationFilter; each starts as an empty ArrayList and is exposed by reference so it can be
 * filled in place.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIOneFieldSearchFilters {

	@Element
	private List<HCIJourneyFilter> jnyFltrL=new ArrayList<HCIJourneyFilter>();
	@Element
	private List<HCILocationFilter> locFltrL=new ArrayList<HCILocationFilter>();


	public List<HCIJourneyFilter> getJnyFltrL() {
		return jnyFltrL;
	}

	public List<HCILocationFilter> getLocFltrL() {
		return locFltrL;
	}

	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}

	public void setLocFltrL(List<HCILocationFilter> locFltrL) {
		this.locFltrL = locFltrL;
	}

}
