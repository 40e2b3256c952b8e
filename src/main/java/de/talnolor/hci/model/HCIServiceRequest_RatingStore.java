/*
 * Wraps a single HCIRating as a request; the rating field stays null until setRating stores it
 * unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_RatingStore extends HCIServiceRequest {

	@Element
	private HCIRating rating;

	public HCIRating getRating() {
		return rating;
	}

	public void setRating(HCIRating rating) {
		this.rating = rating;
	}

}
