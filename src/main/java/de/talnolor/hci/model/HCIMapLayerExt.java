package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

public class HCIMapLayerExt {

	@bl0
	private Integer mapLayX;
	@bl0
	@f60("true")
	private Boolean selectable=true;
	@bl0
	@f60("false")
	private Boolean show=false;


	public Integer getMapLayX() {
		return mapLayX;
	}

	public Boolean getSelectable() {
		return selectable;
	}

	public Boolean getShow() {
		return show;
	}

	public void setMapLayX(Integer mapLayX) {
		this.mapLayX = mapLayX;
	}

	public void setSelectable(Boolean selectable) {
		this.selectable = selectable;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

}
