package de.talnolor.hci.model;

import haf.Element;
import haf.f60;

public class HCIMapLayerExt {

	@Element
	private Integer mapLayX;
	@Element
	@f60("true")
	private Boolean selectable=true;
	@Element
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
