package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIMapLayerExt {

	@Element
	private Integer mapLayX;
	@Element
	@DefaultValue("true")
	private Boolean selectable=true;
	@Element
	@DefaultValue("false")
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
