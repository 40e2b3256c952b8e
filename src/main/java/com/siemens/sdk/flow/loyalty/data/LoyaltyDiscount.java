package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields are package-private rather than private, so classes in this package can read and write
 * them directly, bypassing the accessors.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyDiscount implements Serializable {
	
	// Doubles hold monetary-looking amounts; for example, 19.99 is not exact in binary, so
	// equality checks need a tolerance.
	double cartAmount;
	String description;
	Date discountDate;
	int discountType;
	double grantedValue;
	int id;
	// Holds a campaign id as a plain int, where LoyaltyCampaignInfo holds the whole
	// LoyaltyCampaign object; 0 means never set.
	int loyaltyCampaignRef;
	String name;
	// Set independently of grantedValue; nothing here ties the two together or bounds one by the
	// other.
	double requestedValue;
	String valueLabel;
	
	/**
	 * @return the cartAmount
	 */
	public double getCartAmount() {
		return cartAmount;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the discountDate
	 */
	public Date getDiscountDate() {
		return discountDate;
	}
	/**
	 * @return the discountType
	 */
	public int getDiscountType() {
		return discountType;
	}
	/**
	 * @return the grantedValue
	 */
	public double getGrantedValue() {
		return grantedValue;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the loyaltyCampaignRef
	 */
	public int getLoyaltyCampaignRef() {
		return loyaltyCampaignRef;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the requestedValue
	 */
	public double getRequestedValue() {
		return requestedValue;
	}
	/**
	 * @return the valueLabel
	 */
	public String getValueLabel() {
		return valueLabel;
	}
	/**
	 * @param cartAmount the cartAmount to set
	 */
	public void setCartAmount(double cartAmount) {
		this.cartAmount = cartAmount;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param discountDate the discountDate to set
	 */
	public void setDiscountDate(Date discountDate) {
		this.discountDate = discountDate;
	}
	/**
	 * @param discountType the discountType to set
	 */
	public void setDiscountType(int discountType) {
		this.discountType = discountType;
	}
	/**
	 * @param grantedValue the grantedValue to set
	 */
	public void setGrantedValue(double grantedValue) {
		this.grantedValue = grantedValue;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param loyaltyCampaignRef the loyaltyCampaignRef to set
	 */
	public void setLoyaltyCampaignRef(int loyaltyCampaignRef) {
		this.loyaltyCampaignRef = loyaltyCampaignRef;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param requestedValue the requestedValue to set
	 */
	public void setRequestedValue(double requestedValue) {
		this.requestedValue = requestedValue;
	}
	/**
	 * @param valueLabel the valueLabel to set
	 */
	public void setValueLabel(String valueLabel) {
		this.valueLabel = valueLabel;
	}
	
}
