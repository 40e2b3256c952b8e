package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.List;

/**
 * Links one account, one counter and vouchers to a campaign; all references start out null.
 */
@SuppressWarnings({ "serial" })
public class LoyaltyCampaignInfo implements Serializable {
	
	private Integer id;
	private LoyaltyAccount loyaltyAccount;
	private LoyaltyCampaign loyaltyCampaignRef;
	private LoyaltyCounter loyaltyCounter;
	// Boxed field exposed through int accessors, so it is null until setLoyaltyTierId is called.
	private Integer loyaltyTierId;
	private List<LoyaltyVoucher> loyaltyVouchers;
	private Integer status;
	
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @return the loyaltyAccount
	 */
	public LoyaltyAccount getLoyaltyAccount() {
		return loyaltyAccount;
	}
	/**
	 * @return the loyaltyCampaignRef
	 */
	public LoyaltyCampaign getLoyaltyCampaignRef() {
		return loyaltyCampaignRef;
	}
	/**
	 * @return the loyaltyCounter
	 */
	public LoyaltyCounter getLoyaltyCounter() {
		return loyaltyCounter;
	}
	/**
	 * @return the loyaltyTierId
	 */
	public int getLoyaltyTierId() {
		return loyaltyTierId != null ? loyaltyTierId : 0;
	}
	/**
	 * @return the loyaltyVouchers
	 */
	public List<LoyaltyVoucher> getLoyaltyVouchers() {
		return loyaltyVouchers;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status != null ? status : 0;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param loyaltyAccount the loyaltyAccount to set
	 */
	public void setLoyaltyAccount(LoyaltyAccount loyaltyAccount) {
		this.loyaltyAccount = loyaltyAccount;
	}
	/**
	 * @param loyaltyCampaignRef the loyaltyCampaignRef to set
	 */
	public void setLoyaltyCampaignRef(LoyaltyCampaign loyaltyCampaignRef) {
		this.loyaltyCampaignRef = loyaltyCampaignRef;
	}
	/**
	 * @param loyaltyCounter the loyaltyCounter to set
	 */
	public void setLoyaltyCounter(LoyaltyCounter loyaltyCounter) {
		this.loyaltyCounter = loyaltyCounter;
	}
	/**
	 * @param loyaltyTierId the loyaltyTierId to set
	 */
	public void setLoyaltyTierId(int loyaltyTierId) {
		this.loyaltyTierId = loyaltyTierId;
	}
	/**
	 * @param loyaltyVouchers the loyaltyVouchers to set
	 */
	public void setLoyaltyVouchers(List<LoyaltyVoucher> loyaltyVouchers) {
		this.loyaltyVouchers = loyaltyVouchers;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

}
