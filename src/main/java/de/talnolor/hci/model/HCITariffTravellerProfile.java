package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

/**
 * <p>HCITariffTravellerProfile class
 * <p>
 * <p>Traveler profile
 * <p>Values:
 * <ul>
 * <li>age: Age of the traveler
 * <li>redtnCard: Reduction cards in the traveler profile
 * <li>type: Traveler profile type
 * <li>ticketType: Ticket type
 * <li>disabledType: Traveler type with disability
 * </ul>
 */
public class HCITariffTravellerProfile {
    /**
     * Sent only under the IR.1 profile and has no default.
     */
    @Element
    @Extensions("IR.1")
    private HCITariffTravellerProfileDisabledType disabledType;
    /**
     * Sent only under the listed RMV profiles and null unless set.
     */
    @Element
    @Extensions({"RMV.5", "RMV.6", "RMV.7", "RMV.8", "RMV.9", "RMV.10", "RMV.11"})
    private HCITariffTravellerTicketType ticketType;
    @Element
    private HCITariffTravellerProfileType type;
    /**
     * 0 is both the Java initial value and the declared default, so a request that never sets the
     * age sends or implies 0.
     */
    @Element
    @DefaultValue("0")
    private Integer age = 0;
    /**
     * Starts at 0 like its declared default; the number is not checked against any list here.
     */
    @Element
    @DefaultValue("0")
    private Integer redtnCard = 0;

    /**
     * Age of the traveler
     *
     * @return age
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Traveler type with disability
     *
     * @return disabledType
     */
    public HCITariffTravellerProfileDisabledType getDisabledType() {
        return disabledType;
    }

    /**
     * Reduction cards in the traveler profile
     *
     * @return redtnCard
     */
    public Integer getRedtnCard() {
        return redtnCard;
    }

    /**
     * Ticket type
     *
     * @return ticketType
     */
    public HCITariffTravellerTicketType getTicketType() {
        return ticketType;
    }

    /**
     * Traveler profile type
     *
     * @return type
     */
    public HCITariffTravellerProfileType getType() {
        return type;
    }

    /**
     * Age of the traveler
     */
    public void setAge(Integer age) {
        // No range check; negative values or null are stored as given.
        this.age = age;
    }

    /**
     * Traveler type with disability
     */
    public void setDisabledType(HCITariffTravellerProfileDisabledType disabledType) {
        this.disabledType = disabledType;
    }

    /**
     * Reduction cards in the traveler profile
     */
    public void setRedtnCard(Integer redtnCard) {
        this.redtnCard = redtnCard;
    }

    /**
     * Ticket type
     */
    public void setTicketType(HCITariffTravellerTicketType ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Traveler profile type
     */
    public void setType(HCITariffTravellerProfileType type) {
        this.type = type;
    }

}
