package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable holder with no serialVersionUID, so field changes alter the default serialized
 * form.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyCounter implements Serializable {

	private int counterTypeRef;
	// A double, so fractional counter values are kept.
	private double counterValue;
	private Integer id;
	private Date lastUpdate;
	// Boxed; it stays null until set, and getStatus returns it as-is.
	private Integer status;
	/**
	 * @return the counterTypeRef
	 */
	public int getCounterTypeRef() {
		return counterTypeRef;
	}
	/**
	 * @return the counterValue
	 */
	public double getCounterValue() {
		return counterValue;
	}
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @return the lastUpdate
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @param counterTypeRef the counterTypeRef to set
	 */
	public void setCounterTypeRef(int counterTypeRef) {
		this.counterTypeRef = counterTypeRef;
	}
	/**
	 * @param counterValue the counterValue to set
	 */
	public void setCounterValue(double counterValue) {
		this.counterValue = counterValue;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
}
