/*
 * Data holder for one struct-graph node: an id, a name, a coordinate, a node type, and the two
 * integers mainNodeX and locX. Getters and setters read and assign the fields directly with no
 * validation, so any field can be set to null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

public class HCIStructGraphNode {

	@Element
	@Extensions("SMARTVMS.1")
	private String id;
	@Element
	@Extensions("SMARTVMS.1")
	private String name;
	@Element
	@Extensions("SMARTVMS.1")
	private HCICoord coord;
	@Element
	@Extensions("SMARTVMS.1")
	private HCIStructGraphNodeType type;
	@Element
	@Extensions("SMARTVMS.1")
	@DefaultValue("-1")
	private Integer mainNodeX = -1;
	@Element
	@Extensions("SMARTVMS.1")
	private Integer locX;
	
	public HCICoord getCoord() {
		return coord;
	}
	
	public String getId() {
		return id;
	}
	
	public Integer getLocX() {
		return locX;
	}
	
	public Integer getMainNodeX() {
		return mainNodeX;
	}
	
	public String getName() {
		return name;
	}
	
	public HCIStructGraphNodeType getType() {
		return type;
	}
	
	public void setCoord(HCICoord coord) {
		this.coord = coord;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLocX(Integer locX) {
		this.locX = locX;
	}
	
	public void setMainNodeX(Integer mainNodeX) {
		this.mainNodeX = mainNodeX;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setType(HCIStructGraphNodeType type) {
		this.type = type;
	}
}
