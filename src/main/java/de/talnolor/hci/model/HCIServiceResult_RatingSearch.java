/*
 * A data holder for a rating search result: a common part plus lists of ratings, users and
 * technical message strings. Each lives in a private @Element field with a plain getter and
 * setter. The three lists start empty, and the getters hand back the stored lists themselves, not
 * copies.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * TALNOLOR Client Interface (HCI) @(#) HCIServiceResult_RatingSearch.java
 */

public class HCIServiceResult_RatingSearch extends HCIServiceResult
{

	@Element
	private HCICommon common;
	@Element
	private List<HCIRating> ratingL = new ArrayList<HCIRating>();
	@Element
	private List<String> techMsgL = new ArrayList<String>();
	@Element
	private List<HCIUser> userL = new ArrayList<HCIUser>();

	public HCICommon getCommon()
	{
		return common;
	}

	public List<HCIRating> getRatingL()
	{
		return ratingL;
	}

	public List<String> getTechMsgL()
	{
		return techMsgL;
	}

	public List<HCIUser> getUserL()
	{
		return userL;
	}

	public void setCommon(HCICommon common)
	{
		this.common = common;
	}

	public void setRatingL(List<HCIRating> ratingL)
	{
		this.ratingL = ratingL;
	}

	public void setTechMsgL(List<String> techMsgL)
	{
		this.techMsgL = techMsgL;
	}

	/**
	 * Stores the given reference as is. Passing null replaces the empty default list.
	 */
	public void setUserL(List<HCIUser> userL)
	{
		this.userL = userL;
	}

}
