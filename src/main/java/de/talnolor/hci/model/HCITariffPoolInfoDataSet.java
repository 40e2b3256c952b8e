/*
 * Holds six strings about one data set, each null until its setter runs. Nothing here parses,
 * trims or cross-checks them, so any value, including an empty string, is kept as given.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCITariffPoolInfoDataSet {

	@Element
	private String supplier;
	/**
	 * validFrom and validTo are plain strings, so this class enforces no date format and no
	 * ordering between them.
	 */
	@Element
	private String validFrom;
	@Element
	private String validTo;
	@Element
	private String version;
	@Element
	private String extraInfo;
	@Element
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
