/*
 * Serializable group of tier types under an id; the getter returns the stored list itself.
 */
package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class LoyaltyTierGroup implements Serializable {

	private Integer id;
	private List<LoyaltyTierType> loyaltyTierTypes;

	public List<LoyaltyTierType> getLoyaltyTierTypes() {
		return loyaltyTierTypes;
	}
}
