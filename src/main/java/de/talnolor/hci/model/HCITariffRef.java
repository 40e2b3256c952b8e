package de.talnolor.hci.model;

import haf.Element;

/**
 * Tariff elements are referenced by integers serving as index.<br><br> RefType defines the type of the referenced tariff element (tariff fare, ticket …). The index fields point to the concrete tariff element in its corresponding list.
 */
public class HCITariffRef {

	/**
	 * The type says which of the index fields below is expected to be filled; the others may stay
	 * null.
	 */
	@Element
	private HCITariffRefType type;
	@Element
	private Integer fareSetX;
	/**
	 * Index into the fare list of the set chosen by fareSetX, so it depends on that set being
	 * resolved first.
	 */
	@Element
	private Integer fareX;
	@Element
	private Integer ticketX;

	public Integer getFareSetX() {
		return fareSetX;
	}

	public Integer getFareX() {
		return fareX;
	}

	public Integer getTicketX() {
		return ticketX;
	}

	public HCITariffRefType getType() {
		return type;
	}

	public void setFareSetX(Integer value) {
		this.fareSetX = value;
	}

	public void setFareX(Integer value) {
		this.fareX = value;
	}

	public void setTicketX(Integer value) {
		this.ticketX = value;
	}

	public void setType(HCITariffRefType value) {
		this.type = value;
	}

}
