/*
 * Wraps a single string list, techMsgL, as a service result. The list starts empty, and the getter
 * returns it directly without copying.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * TALNOLOR Client Interface (HCI) @(#) HCIServiceResult_RatingStore.java
 */

public class HCIServiceResult_RatingStore extends HCIServiceResult
{

	@Element
	private List<String> techMsgL = new ArrayList<String>();

	public List<String> getTechMsgL()
	{
		return techMsgL;
	}

	public void setTechMsgL(List<String> techMsgL)
	{
		this.techMsgL = techMsgL;
	}

}
