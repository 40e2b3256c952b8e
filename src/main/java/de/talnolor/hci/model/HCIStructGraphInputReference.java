package de.talnolor.hci.model;

import haf.bl0;
import haf.dl0;
import haf.f60;

/**
 * Model for a structure-graph request reference; fields stay null unless set, except method.
 */
public class HCIStructGraphInputReference {

	@bl0
	@dl0("SMARTVMS.1")
	private String jid;
	@bl0
	@dl0("SMARTVMS.1")
	private String date;
	@bl0
	@dl0("SMARTVMS.1")
	private String time;
	@bl0
	@dl0("SMARTVMS.1")
	private HCILocation depLoc;
	@bl0
	@dl0("SMARTVMS.1")
	private HCILocation arrLoc;
	@bl0
	@dl0("SMARTVMS.1")
	@f60("JOURNEY_COURSE")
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
	
	/**
	 * Accepts null, which replaces the JOURNEY_COURSE default.
	 */
	public void setMethod(HCIStructGraphMethod method) {
		this.method = method;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
}
