package de.talnolor.hci.model;

import haf.Serialized;
import haf.DefaultValue;

/**
 * The enum fields start at their declared defaults, while cluIcoX and minZoom stay null until set.
 */
public class HCIMapMarkerConfig {

	@Serialized
	private Integer cluIcoX;
	@Serialized
	private Integer minZoom;
	@Serialized
	@DefaultValue("OFF")
	private HCIMapClusterMode cluMode=HCIMapClusterMode.OFF;
	@Serialized
	@DefaultValue("N")
	private HCIIconSize icoSize=HCIIconSize.N;
	@Serialized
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
