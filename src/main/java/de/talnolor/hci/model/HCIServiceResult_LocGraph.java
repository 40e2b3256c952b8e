package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a location graph request with two lists of integer references next to lines and
 * product graphs. All lists start empty.
 */
public class HCIServiceResult_LocGraph extends HCIServiceResult {

	@bl0
	private HCICommon common;

	@bl0
	private List<HCILine> lineL = new ArrayList<>();
	/**
	 * Boxed integers, so an entry may be null. Unboxing such an entry throws a
	 * NullPointerException.
	 */
	@bl0
	private List<Integer> locStartEndRefL = new ArrayList<>();
	/**
	 * Same boxing rule as locStartEndRefL. The two lists are filled independently.
	 */
	@bl0
	private List<Integer> locStopRefL = new ArrayList<>();
	@bl0
	private List<HCIProductGraph> prodGraphL = new ArrayList<>();
	@bl0
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCILine> getLineL() {
		return lineL;
	}

	public List<Integer> getLocStartEndRefL() {
		return locStartEndRefL;
	}

	public List<Integer> getLocStopRefL() {
		return locStopRefL;
	}

	public List<HCIProductGraph> getProdGraphL() {
		return prodGraphL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setLineL(List<HCILine> lineL) {
		this.lineL = lineL;
	}

	public void setLocStartEndRefL(List<Integer> locStartEndRefL) {
		this.locStartEndRefL = locStartEndRefL;
	}

	public void setLocStopRefL(List<Integer> locStopRefL) {
		this.locStopRefL = locStopRefL;
	}

	public void setProdGraphL(List<HCIProductGraph> prodGraphL) {
		this.prodGraphL = prodGraphL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
