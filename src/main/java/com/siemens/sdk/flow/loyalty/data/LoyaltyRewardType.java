package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Serializable holder; with no serialVersionUID, its serialized form also depends on the nested
 * LoyaltyTierGroup.
 */
@SuppressWarnings({"unused", "serial"})
public class LoyaltyRewardType implements Serializable {
	
	private Double conversionRatio;
	private String description;
	private Integer id;
	// Has a getter but no setter, so nothing in this class ever assigns it.
	private LoyaltyTierGroup loyaltyTierGroup;
	private String name;
	private Integer rewardCurrentTierType;
	private String rewardTargetLabel;
	private Integer rewardTargetRef;
	// Integer reference kept alongside the loyaltyTierGroup object; nothing here keeps the two
	// consistent.
	private Integer rewardTierGroup;
	private int rewardType;
	// Primitive, unlike the boxed status on LoyaltyCampaign and LoyaltyCounter; it defaults to 0.
	private int status;
	/**
	 * @return the conversionRatio
	 */
	public Double getConversionRatio() {
		return conversionRatio;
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
	public Integer getId() {
		return id;
	}
	/**
	 * @return the loyaltyTierGroup
	 */
	public LoyaltyTierGroup getLoyaltyTierGroup() {
		return loyaltyTierGroup;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the rewardCurrentTierType
	 */
	public Integer getRewardCurrentTierType() {
		return rewardCurrentTierType;
	}
	/**
	 * @return the rewardTargetLabel
	 */
	public String getRewardTargetLabel() {
		return rewardTargetLabel;
	}
	/**
	 * @return the rewardTargetRef
	 */
	public Integer getRewardTargetRef() {
		return rewardTargetRef;
	}
	/**
	 * @return the rewardTierGroup
	 */
	public Integer getRewardTierGroup() {
		return rewardTierGroup;
	}
	/**
	 * @return the rewardType
	 */
	public int getRewardType() {
		return rewardType;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param conversionRatio the conversionRatio to set
	 */
	public void setConversionRatio(Double conversionRatio) {
		this.conversionRatio = conversionRatio;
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
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param rewardCurrentTierType the rewardCurrentTierType to set
	 */
	public void setRewardCurrentTierType(Integer rewardCurrentTierType) {
		this.rewardCurrentTierType = rewardCurrentTierType;
	}
	/**
	 * @param rewardTargetLabel the rewardTargetLabel to set
	 */
	public void setRewardTargetLabel(String rewardTargetLabel) {
		this.rewardTargetLabel = rewardTargetLabel;
	}
	/**
	 * @param rewardTargetRef the rewardTargetRef to set
	 */
	public void setRewardTargetRef(Integer rewardTargetRef) {
		this.rewardTargetRef = rewardTargetRef;
	}
	/**
	 * @param rewardTierGroup the rewardTierGroup to set
	 */
	public void setRewardTierGroup(Integer rewardTierGroup) {
		this.rewardTierGroup = rewardTierGroup;
	}
	/**
	 * @param rewardType the rewardType to set
	 */
	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
