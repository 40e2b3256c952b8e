/*
 * Serializable description of one loyalty tier: its id, name, image reference, benefit text and
 * numeric benefit value. The getters return the boxed fields as stored, so any of them can be
 * null.
 */
package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class LoyaltyTierType implements Serializable {

	private Integer id;
	private String name;
	private String imageRef;
	private String benefits;
	private Double benefitValue;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageRef() {
		return imageRef;
	}

	public String getBenefits() {
		return benefits;
	}

	public Double getBenefitValue() {
		return benefitValue;
	}
}
