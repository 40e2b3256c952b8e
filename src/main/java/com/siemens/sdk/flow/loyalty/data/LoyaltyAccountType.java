package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Serializable data holder without a serialVersionUID; any change to its fields alters the default
 * serialized form.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyAccountType implements Serializable {

	private int accountType;
	private double conversionRatio;
	// Boxed, unlike conversionRatio, so null can stand for "not set" and callers must check before
	// unboxing.
	private Double conversionThreshold;
	private String description;
	private int id;
	private double initialAccountValue;
	private String label;
	private String name;
	private int redeemPeriodType;
	private int redeemPeriodValue;
	private int status;
	// Boxed and may be null; compare with equals rather than ==, since Integer identity only holds
	// for small cached values.
	private Integer tenant;
	private String unitsLabel;
	private int usageCondition;
	private int visibility;
	/**
	 * @return the accountType
	 */
	public int getAccountType() {
		return accountType;
	}
	/**
	 * @return the conversionRatio
	 */
	public double getConversionRatio() {
		return conversionRatio;
	}
	/**
	 * @return the conversionThreshold
	 */
	public Double getConversionThreshold() {
		return conversionThreshold;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the initialAccountValue
	 */
	public double getInitialAccountValue() {
		return initialAccountValue;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the redeemPeriodType
	 */
	public int getRedeemPeriodType() {
		return redeemPeriodType;
	}
	/**
	 * @return the redeemPeriodValue
	 */
	public int getRedeemPeriodValue() {
		return redeemPeriodValue;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @return the tenant
	 */
	public Integer getTenant() {
		return tenant;
	}
	/**
	 * @return the unitsLabel
	 */
	public String getUnitsLabel() {
		return unitsLabel;
	}
	/**
	 * @return the usageCondition
	 */
	public int getUsageCondition() {
		return usageCondition;
	}
	/**
	 * @return the visibility
	 */
	public int getVisibility() {
		return visibility;
	}
	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	/**
	 * @param conversionRatio the conversionRatio to set
	 */
	public void setConversionRatio(double conversionRatio) {
		this.conversionRatio = conversionRatio;
	}
	/**
	 * @param conversionThreshold the conversionThreshold to set
	 */
	public void setConversionThreshold(Double conversionThreshold) {
		this.conversionThreshold = conversionThreshold;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param initialAccountValue the initialAccountValue to set
	 */
	public void setInitialAccountValue(double initialAccountValue) {
		this.initialAccountValue = initialAccountValue;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param redeemPeriodType the redeemPeriodType to set
	 */
	public void setRedeemPeriodType(Integer redeemPeriodType) {
		this.redeemPeriodType = redeemPeriodType;
	}
	/**
	 * @param redeemPeriodValue the redeemPeriodValue to set
	 */
	public void setRedeemPeriodValue(Integer redeemPeriodValue) {
		this.redeemPeriodValue = redeemPeriodValue;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @param tenant the tenant to set
	 */
	public void setTenant(Integer tenant) {
		this.tenant = tenant;
	}
	/**
	 * @param unitsLabel the unitsLabel to set
	 */
	public void setUnitsLabel(String unitsLabel) {
		this.unitsLabel = unitsLabel;
	}
	/**
	 * @param usageCondition the usageCondition to set
	 */
	public void setUsageCondition(Integer usageCondition) {
		this.usageCondition = usageCondition;
	}
	/**
	 * @param visibility the visibility to set
	 */
	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
}
