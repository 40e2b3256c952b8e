package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Mixes boxed and primitive numeric fields, so only the boxed ones can hold "absent"; the
 * primitives default to 0.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyCounterType implements Serializable {

	// A Float, so it keeps less precision than the double ratios on the other types; for example,
	// 0.1f widens to about 0.10000000149 as a double.
	private Float conversionRatio;
	private double conversionThreshold;
	private int counterType;
	private String description;
	private int expirationPeriodType;
	// Boxed and null until set; the int getter unboxes it.
	private Integer expirationPeriodValue;
	private int id;
	private Double initialCounterValue;
	private String label;
	private Integer maximumAccumulated;
	private String name;
	private int resetType;
	private String unitsLabel;
	private int visibility;
	/**
	 * @return the conversionRatio
	 */
	public Float getConversionRatio() {
		return conversionRatio;
	}
	/**
	 * @return the conversionThreshold
	 */
	public double getConversionThreshold() {
		return conversionThreshold;
	}
	/**
	 * @return the counterType
	 */
	public int getCounterType() {
		return counterType;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the expirationPeriodType
	 */
	public int getExpirationPeriodType() {
		return expirationPeriodType;
	}
	/**
	 * @return the expirationPeriodValue
	 */
	public int getExpirationPeriodValue() {
		return expirationPeriodValue == null ? 0 : expirationPeriodValue;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the initialCounterValue
	 */
	public Double getInitialCounterValue() {
		return initialCounterValue;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @return the maximumAccumulated
	 */
	public Integer getMaximumAccumulated() {
		return maximumAccumulated;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the resetType
	 */
	public int getResetType() {
		return resetType;
	}
	/**
	 * @return the unitsLabel
	 */
	public String getUnitsLabel() {
		return unitsLabel;
	}
	/**
	 * @return the visibility
	 */
	public int getVisibility() {
		return visibility;
	}
	/**
	 * @param conversionRatio the conversionRatio to set
	 */
	public void setConversionRatio(Float conversionRatio) {
		this.conversionRatio = conversionRatio;
	}
	/**
	 * @param conversionThreshold the conversionThreshold to set
	 */
	public void setConversionThreshold(double conversionThreshold) {
		this.conversionThreshold = conversionThreshold;
	}
	/**
	 * @param counterType the counterType to set
	 */
	public void setCounterType(int counterType) {
		this.counterType = counterType;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param expirationPeriodType the expirationPeriodType to set
	 */
	public void setExpirationPeriodType(Integer expirationPeriodType) {
		this.expirationPeriodType = expirationPeriodType;
	}
	/**
	 * @param expirationPeriodValue the expirationPeriodValue to set
	 */
	public void setExpirationPeriodValue(Integer expirationPeriodValue) {
		this.expirationPeriodValue = expirationPeriodValue;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param initialCounterValue the initialCounterValue to set
	 */
	public void setInitialCounterValue(Double initialCounterValue) {
		this.initialCounterValue = initialCounterValue;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @param maximumAccumulated the maximumAccumulated to set
	 */
	public void setMaximumAccumulated(Integer maximumAccumulated) {
		this.maximumAccumulated = maximumAccumulated;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param resetType the resetType to set
	 */
	public void setResetType(Integer resetType) {
		this.resetType = resetType;
	}
	/**
	 * @param unitsLabel the unitsLabel to set
	 */
	public void setUnitsLabel(String unitsLabel) {
		this.unitsLabel = unitsLabel;
	}
	/**
	 * @param visibility the visibility to set
	 */
	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}
}
