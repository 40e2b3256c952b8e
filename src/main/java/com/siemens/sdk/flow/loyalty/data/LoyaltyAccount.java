package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain serializable holder with no serialVersionUID, so the serialized form follows the default
 * computed from the class shape; adding or renaming fields changes it.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyAccount implements Serializable {

	private int accountTypeRef;
	// Stored as a double, so fractional values are kept, and sums can show binary rounding, such
	// as 0.1 + 0.2 giving 0.30000000000000004.
	private double accountValue;
	private int id;
	// The Date is stored and returned as the same reference, so a caller mutating it changes this
	// account's value.
	private Date lastUpdate;
	
	/**
	 * @return the accountTypeRef
	 */
	public int getAccountTypeRef() {
		return accountTypeRef;
	}
	/**
	 * @return the accountValue
	 */
	public double getAccountValue() {
		return accountValue;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the lastUpdate
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}
	/**
	 * @param accountTypeRef the accountTypeRef to set
	 */
	public void setAccountTypeRef(int accountTypeRef) {
		this.accountTypeRef = accountTypeRef;
	}
	/**
	 * @param accountValue the accountValue to set
	 */
	public void setAccountValue(double accountValue) {
		this.accountValue = accountValue;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
