/*
 * Plain mutable holder pairing an HCILocation with four strings, aDateS, aTimeS, dDateS and
 * dTimeS; all five fields start null, and the setters store values without any format checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIMatchLocation {

	@Element
	private String aDateS;
	@Element
	private String aTimeS;
	@Element
	private String dDateS;
	@Element
	private String dTimeS;
	@Element
	private HCILocation loc;


	/**
	 * Accessor names capitalize the first letter after get, so the field aDateS is read through
	 * getADateS.
	 */
	public String getADateS() {
		return aDateS;
	}

	public String getATimeS() {
		return aTimeS;
	}

	public String getDDateS() {
		return dDateS;
	}

	public String getDTimeS() {
		return dTimeS;
	}

	public HCILocation getLoc() {
		return loc;
	}

	public void setADateS(String aDateS) {
		this.aDateS = aDateS;
	}

	public void setATimeS(String aTimeS) {
		this.aTimeS = aTimeS;
	}

	public void setDDateS(String dDateS) {
		this.dDateS = dDateS;
	}

	public void setDTimeS(String dTimeS) {
		this.dTimeS = dTimeS;
	}

	public void setLoc(HCILocation loc) {
		this.loc = loc;
	}

}
