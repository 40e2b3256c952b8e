package de.talnolor.hci.model;

import haf.bl0;

/**
 * Holds one date string, null until set.
 */
public class HCISubscrBadServiceDay {

	@bl0
	private String date;

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
