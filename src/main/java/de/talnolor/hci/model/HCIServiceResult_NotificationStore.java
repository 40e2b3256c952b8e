/*
 * Data holder extending HCIServiceResult whose only field is a string list that starts empty, with
 * a getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_NotificationStore extends HCIServiceResult {

	@Element
	private List<String> techMsgL = new ArrayList<>();

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
