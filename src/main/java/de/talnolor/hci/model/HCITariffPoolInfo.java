/*
 * Pairs a version string with a list of data sets. The list starts empty while version stays null
 * until set, and both accessors pass references through unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCITariffPoolInfo {

	@Element
	private String version;
	@Element
	private List<HCITariffPoolInfoDataSet> dataSets = new ArrayList<HCITariffPoolInfoDataSet>();

	public List<HCITariffPoolInfoDataSet> getDataSets() {
		return dataSets;
	}

	public String getVersion() {
		return version;
	}

	public void setDataSets(List<HCITariffPoolInfoDataSet> value) {
		this.dataSets = value;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}
