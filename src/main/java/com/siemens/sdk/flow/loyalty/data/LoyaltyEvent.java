package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable event holder with no serialVersionUID.
 */
@SuppressWarnings({"serial", "unused"})
public class LoyaltyEvent implements Serializable {

	private String appId;
	// Stored by reference; a caller that later mutates the Date changes this event.
	private Date eventDate;
	private String eventLabel;
	private int eventType;
	// Kept as an opaque string; no parsing happens here.
	private String eventTypeParams;
	// A double, so fractional values are kept as-is.
	private double eventValue;
	private int id;
	private String userId;
	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}
	/**
	 * @return the eventDate
	 */
	public Date getEventDate() {
		return eventDate;
	}
	/**
	 * @return the eventLabel
	 */
	public String getEventLabel() {
		return eventLabel;
	}
	/**
	 * @return the eventType
	 */
	public int getEventType() {
		return eventType;
	}
	/**
	 * @return the eventTypeParams
	 */
	public String getEventTypeParams() {
		return eventTypeParams;
	}
	/**
	 * @return the eventValue
	 */
	public double getEventValue() {
		return eventValue;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}
	/**
	 * @param eventDate the eventDate to set
	 */
	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}
	/**
	 * @param eventLabel the eventLabel to set
	 */
	public void setEventLabel(String eventLabel) {
		this.eventLabel = eventLabel;
	}
	/**
	 * @param eventType the eventType to set
	 */
	public void setEventType(int eventType) {
		this.eventType = eventType;
	}
	/**
	 * @param eventTypeParams the eventTypeParams to set
	 */
	public void setEventTypeParams(String eventTypeParams) {
		this.eventTypeParams = eventTypeParams;
	}
	/**
	 * @param eventValue the eventValue to set
	 */
	public void setEventValue(double eventValue) {
		this.eventValue = eventValue;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
