/*
 * Mutable holder of a name, a desc string and a list of Integers in networkMapRefL; the list
 * starts empty and is handed out and replaced by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCINetworkMapGroup {

	@Element
	private String desc;
	@Element
	private String name;
	@Element
	private List<Integer> networkMapRefL=new ArrayList<Integer>();


	public String getDesc() {
		return desc;
	}

	public String getName() {
		return name;
	}

	public List<Integer> getNetworkMapRefL() {
		return networkMapRefL;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNetworkMapRefL(List<Integer> networkMapRefL) {
		this.networkMapRefL = networkMapRefL;
	}

}
