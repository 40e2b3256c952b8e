/*
 * Plain holder for a struct-graph input reference made of a jid, date and time strings, departure
 * and arrival locations, and a method. Every getter and setter reads or assigns its field directly
 * with no checks, and every field carries the same @Element and @Extensions("SMARTVMS.1")
 * annotations.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

public class HCIStructGraphInputReference {

	@Element
	@Extensions("SMARTVMS.1")
	private String jid;
	@Element
	@Extensions("SMARTVMS.1")
	private String date;
	@Element
	@Extensions("SMARTVMS.1")
	private String time;
	@Element
	@Extensions("SMARTVMS.1")
	private HCILocation depLoc;
	@Element
	@Extensions("SMARTVMS.1")
	private HCILocation arrLoc;
	@Element
	@Extensions("SMARTVMS.1")
	@DefaultValue("JOURNEY_COURSE")
	private HCIStructGraphMethod method = HCIStructGraphMethod.JOURNEY_COURSE;
	
	public HCILocation getArrLoc() {
		return arrLoc;
	}
	
	public String getDate() {
		return date;
	}
	
	public HCILocation getDepLoc() {
		return depLoc;
	}
	
	public String getJid() {
		return jid;
	}
	
	public HCIStructGraphMethod getMethod() {
		return method;
	}
	
	public String getTime() {
		return time;
	}
	
	public void setArrLoc(HCILocation arrLoc) {
		this.arrLoc = arrLoc;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDepLoc(HCILocation depLoc) {
		this.depLoc = depLoc;
	}
	
	public void setJid(String jid) {
		this.jid = jid;
	}
	
	public void setMethod(HCIStructGraphMethod method) {
		this.method = method;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
}
