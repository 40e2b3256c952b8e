package com.siemens.sdk.flow.loyalty.data;

import java.io.Serializable;

/**
 * Fields are package-private, so classes in this package can access them without the accessors.
 */
@SuppressWarnings({"serial","unused"})
public class LoyaltySponsor implements Serializable {
	
	String branchInfo;
	String description;
	Integer id;
	String legalAddress;
	String legalName;
	String logoRef;
	String name;
	// Kept as an opaque string; no parsing or validation happens here.
	String params;
	// Boxed and returned as-is, so callers must handle null before unboxing.
	Integer status;
	// Stored as given, with no URL format check.
	String webUrl;
	
	/**
	 * @return the branchInfo
	 */
	public String getBranchInfo() {
		return branchInfo;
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
	 * @return the legalAddress
	 */
	public String getLegalAddress() {
		return legalAddress;
	}
	/**
	 * @return the legalName
	 */
	public String getLegalName() {
		return legalName;
	}
	/**
	 * @return the logoRef
	 */
	public String getLogoRef() {
		return logoRef;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the params
	 */
	public String getParams() {
		return params;
	}
	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @return the webUrl
	 */
	public String getWebUrl() {
		return webUrl;
	}
	/**
	 * @param branchInfo the branchInfo to set
	 */
	public void setBranchInfo(String branchInfo) {
		this.branchInfo = branchInfo;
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
	 * @param legalAddress the legalAddress to set
	 */
	public void setLegalAddress(String legalAddress) {
		this.legalAddress = legalAddress;
	}
	/**
	 * @param legalName the legalName to set
	 */
	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}
	/**
	 * @param logoRef the logoRef to set
	 */
	public void setLogoRef(String logoRef) {
		this.logoRef = logoRef;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param params the params to set
	 */
	public void setParams(String params) {
		this.params = params;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * @param webUrl the webUrl to set
	 */
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
}
