/*
 * Read-only contract for a travel connection, adding stops, sections, counts, states, booking, eco
 * and checksum data to the message and map target contracts it extends. Sections can be fetched by
 * position through getSection or by id through getSectionById. The tariff is the only value with a
 * setter, and whether it counts as loaded depends only on getTariff returning non-null.
 * getDuration, getDistance and the departure and arrival stop getters are redeclared from the
 * extended interfaces.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;

import java.util.List;

/**
 * Represents a Connection item
 */
public interface Connection extends MessageContainer2, MapTarget {
    String getDescription();

    String getId();

    String getReconstructionKey();

    String getUrl();

    TalnolorDataTypes.Alternatives getAlternatives();

    boolean isBookable();

    boolean isPartial();

    boolean isReservable();

    boolean isValid();

    /**
     * Takes a position. ConnectionLoadRunnable reads position 0 of a connection whose section
     * count is 1, so positions start at 0.
     */
    Section getSection(int sectionNumber);

    Section getSectionById(final String sectionId);

    @Override
    int getDuration();

    int getChangeCount();

    TalnolorDataTypes.ChangeRating getChangeRating();

    int getConnectionIndex();

    int getSortIndex();

    int getGroupIndex();

    TalnolorDataTypes.ConnectionGisType getConnectionGisType();

    TalnolorDataTypes.ConnectionErrorType getErrorType();

    de.talnolor.data.Timestamp getTimestamp();

    de.talnolor.data.OperationDays getOperationDays();

    @Override
    int getDistance();

    @Override
    de.talnolor.data.Stop getArrivalStop();

    int getSectionNumber();

    int getSectionCount();

    @Override
    de.talnolor.data.Stop getDepartureStop();

    List<de.talnolor.data.Stop> getStops();

    BookingInfo getBookingInfo();

    ConnectionOverview getOverview();

    TalnolorDataTypes.ProblemState getProblemState();

    TalnolorDataTypes.SubscriptionState getSubscriptionState();

    TalnolorDataTypes.SubscriptionState getAlertSubscriptionState();

    TalnolorDataTypes.ReservationState getReservationState();

    de.talnolor.data.TariffData getTariff();

    /**
     * isTariffLoaded checks nothing but getTariff, so any tariff that getTariff later returns
     * non-null marks the connection as loaded.
     */
    void setTariff(de.talnolor.data.TariffData tariffData);

    /**
     * Whether the connection holds its tariff (the tariff screens load it when not).
     */
    default boolean isTariffLoaded() {
        return getTariff() != null;
    }

    TalnolorDataTypes.ConnectionGisType getGisType();

    de.talnolor.data.Timestamp getDepartureDate();

    int getUsableTime();

    int getTransferCount();

    EcoInfo getEcoInfo();

    int getBadElementIndex();

    int getHint();

    boolean isSotAllowed();

    SotConfig getExtraInfo();

    String getChecksum();

    String getChecksumAnyDay();

    boolean isRideable();

    boolean isReconstructed();

    boolean isCancelled();

    TalnolorDataTypes.SubscriptionState getSubscription();

    List<de.talnolor.data.Stop> viaLocations();

    int getChargingStops();
}
