package de.talnolor.hci.model;

import haf.bl0;

public class HCITariffPoolInfoDataSet {

	@bl0
	private String supplier;
	/**
	 * Validity bounds are kept as plain strings; no parsing or range check happens here.
	 */
	@bl0
	private String validFrom;
	@bl0
	private String validTo;
	@bl0
	private String version;
	@bl0
	private String extraInfo;
	/**
	 * Stored as given; nothing here checks that the path exists.
	 */
	@bl0
	private String filePath;

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public String getVersion() {
		return version;
	}

	public void setExtraInfo(String value) {
		this.extraInfo = value;
	}

	public void setFilePath(String value) {
		this.filePath = value;
	}

	public void setSupplier(String value) {
		this.supplier = value;
	}

	public void setValidFrom(String value) {
		this.validFrom = value;
	}

	public void setValidTo(String value) {
		this.validTo = value;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}
