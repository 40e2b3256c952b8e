/*
 * Holds one date string, stored and returned as is without parsing.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCISubscrBadServiceDay {

	@Element
	private String date;

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
