/*
 * Data holder extending HCIServiceResult with three lists, of HCINotification, strings and
 * HCIUser, and no HCICommon field. Each list starts empty and has a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_NotificationSearch extends HCIServiceResult {

	@Element
	private List<HCINotification> notificationL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();
	/**
	 * Kept as its own list; nothing in this class links users to notifications.
	 */
	@Element
	private List<HCIUser> userL = new ArrayList<>();

	public List<HCINotification> getNotificationL() {
		return notificationL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public List<HCIUser> getUserL() {
		return userL;
	}

	public void setNotificationL(List<HCINotification> notificationL) {
		this.notificationL = notificationL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}

	public void setUserL(List<HCIUser> userL) {
		this.userL = userL;
	}
}
