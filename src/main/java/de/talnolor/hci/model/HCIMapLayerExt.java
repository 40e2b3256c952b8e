package de.talnolor.hci.model;

import haf.Serialized;
import haf.DefaultValue;

public class HCIMapLayerExt {

	@Serialized
	private Integer mapLayX;
	@Serialized
	@DefaultValue("true")
	private Boolean selectable=true;
	@Serialized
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
