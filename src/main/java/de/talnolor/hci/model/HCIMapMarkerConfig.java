/*
 * Mutable holder of marker settings: two Integer values that start null, and three enum values
 * that start at OFF, N and NONE, matching their @DefaultValue strings.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIMapMarkerConfig {

	@Element
	private Integer cluIcoX;
	@Element
	private Integer minZoom;
	@Element
	@DefaultValue("OFF")
	private HCIMapClusterMode cluMode=HCIMapClusterMode.OFF;
	@Element
	@DefaultValue("N")
	private HCIIconSize icoSize=HCIIconSize.N;
	@Element
	@DefaultValue("NONE")
	private HCIMapOverlayType ovlType=HCIMapOverlayType.NONE;


	public Integer getCluIcoX() {
		return cluIcoX;
	}

	public HCIMapClusterMode getCluMode() {
		return cluMode;
	}

	public HCIIconSize getIcoSize() {
		return icoSize;
	}

	/**
	 * Returns null until a value is set, and unboxing that result to int would throw
	 * NullPointerException.
	 */
	public Integer getMinZoom() {
		return minZoom;
	}

	public HCIMapOverlayType getOvlType() {
		return ovlType;
	}

	public void setCluIcoX(Integer cluIcoX) {
		this.cluIcoX = cluIcoX;
	}

	public void setCluMode(HCIMapClusterMode cluMode) {
		this.cluMode = cluMode;
	}

	public void setIcoSize(HCIIconSize icoSize) {
		this.icoSize = icoSize;
	}

	public void setMinZoom(Integer minZoom) {
		this.minZoom = minZoom;
	}

	public void setOvlType(HCIMapOverlayType ovlType) {
		this.ovlType = ovlType;
	}

}
