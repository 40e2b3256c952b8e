package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable aggregate of the related type objects for one campaign; with no serialVersionUID,
 * the serialized form tracks the field layout, including the nested types.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyCampaign implements Serializable {

	// Each Date field is stored and returned by reference, so mutating a returned Date changes the
	// campaign.
	private Date campaignEnd;
	private String campaignLabel;
	private Date campaignStart;
	private int campaignType;
	private Date collectionEnd;
	private Date collectionStart;
	private String description;
	private Integer id;
	private String imageRef;
	private LoyaltyAccountType loyaltyAccountType;
	private LoyaltyCounterType loyaltyCounterType;
	private LoyaltyEventType loyaltyEventType;
	// The list is kept by reference, not copied; changes made by the caller after setting, or to
	// the returned list, show up here. It may be null if never set.
	private List<LoyaltyNotification> loyaltyNotifications;
	private LoyaltyRewardType loyaltyRewardType;
	private String name;
	private String preconditionsLabel;
	private String segmentFilters;
	// Boxed, and a default instance leaves it null.
	private Integer status;
	private Integer subscriptionType;
	/**
	 * @return the campaignEnd
	 */
	public Date getCampaignEnd() {
		return campaignEnd;
	}
	/**
	 * @return the campaignLabel
	 */
	public String getCampaignLabel() {
		return campaignLabel;
	}
	/**
	 * @return the campaignStart
	 */
	public Date getCampaignStart() {
		return campaignStart;
	}
	/**
	 * @return the campaignType
	 */
	public int getCampaignType() {
		return campaignType;
	}
	/**
	 * @return the collectionEnd
	 */
	public Date getCollectionEnd() {
		return collectionEnd;
	}
	/**
	 * @return the collectionStart
	 */
	public Date getCollectionStart() {
		return collectionStart;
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
	 * @return the imageRef
	 */
	public String getImageRef() {
		return imageRef;
	}
	/**
	 * @return the loyaltyAccountType
	 */
	public LoyaltyAccountType getLoyaltyAccountType() {
		return loyaltyAccountType;
	}
	/**
	 * @return the loyaltyCounterType
	 */
	public LoyaltyCounterType getLoyaltyCounterType() {
		return loyaltyCounterType;
	}
	/**
	 * @return the loyaltyEventType
	 */
	public LoyaltyEventType getLoyaltyEventType() {
		return loyaltyEventType;
	}
	/**
	 * @return the loyaltyNotifications
	 */
	public List<LoyaltyNotification> getLoyaltyNotifications() {
		return loyaltyNotifications;
	}
	/**
	 * @return the loyaltyRewardType
	 */
	public LoyaltyRewardType getLoyaltyRewardType() {
		return loyaltyRewardType;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the preconditionsLabel
	 */
	public String getPreconditionsLabel() {
		return preconditionsLabel;
	}
	/**
	 * @return the segmentFilters
	 */
	public String getSegmentFilters() {
		return segmentFilters;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status != null ? status : 0;
	}
	/**
	 * @return the subscriptionType
	 */
	public Integer getSubscriptionType() {
		return subscriptionType;
	}
	/**
	 * @param campaignEnd the campaignEnd to set
	 */
	public void setCampaignEnd(Date campaignEnd) {
		this.campaignEnd = campaignEnd;
	}
	/**
	 * @param campaignLabel the campaignLabel to set
	 */
	public void setCampaignLabel(String campaignLabel) {
		this.campaignLabel = campaignLabel;
	}
	/**
	 * @param campaignStart the campaignStart to set
	 */
	public void setCampaignStart(Date campaignStart) {
		this.campaignStart = campaignStart;
	}
	/**
	 * @param campaignType the campaignType to set
	 */
	public void setCampaignType(int campaignType) {
		this.campaignType = campaignType;
	}
	/**
	 * @param collectionEnd the collectionEnd to set
	 */
	public void setCollectionEnd(Date collectionEnd) {
		this.collectionEnd = collectionEnd;
	}
	/**
	 * @param collectionStart the collectionStart to set
	 */
	public void setCollectionStart(Date collectionStart) {
		this.collectionStart = collectionStart;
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
	 * @param imageRef the imageRef to set
	 */
	public void setImageRef(String imageRef) {
		this.imageRef = imageRef;
	}
	/**
	 * @param loyaltyAccountType the loyaltyAccountType to set
	 */
	public void setLoyaltyAccountType(LoyaltyAccountType loyaltyAccountType) {
		this.loyaltyAccountType = loyaltyAccountType;
	}
	/**
	 * @param loyaltyCounterType the loyaltyCounterType to set
	 */
	public void setLoyaltyCounterType(LoyaltyCounterType loyaltyCounterType) {
		this.loyaltyCounterType = loyaltyCounterType;
	}
	/**
	 * @param loyaltyEventType the loyaltyEventType to set
	 */
	public void setLoyaltyEventType(LoyaltyEventType loyaltyEventType) {
		this.loyaltyEventType = loyaltyEventType;
	}
	/**
	 * @param loyaltyNotifications the loyaltyNotifications to set
	 */
	public void setLoyaltyNotifications(List<LoyaltyNotification> loyaltyNotifications) {
		this.loyaltyNotifications = loyaltyNotifications;
	}
	/**
	 * @param loyaltyRewardType the loyaltyRewardType to set
	 */
	public void setLoyaltyRewardType(LoyaltyRewardType loyaltyRewardType) {
		this.loyaltyRewardType = loyaltyRewardType;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param preconditionsLabel the preconditionsLabel to set
	 */
	public void setPreconditionsLabel(String preconditionsLabel) {
		this.preconditionsLabel = preconditionsLabel;
	}
	/**
	 * @param segmentFilters the segmentFilters to set
	 */
	public void setSegmentFilters(String segmentFilters) {
		this.segmentFilters = segmentFilters;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @param subscriptionType the subscriptionType to set
	 */
	public void setSubscriptionType(Integer subscriptionType) {
		this.subscriptionType = subscriptionType;
	}
}
