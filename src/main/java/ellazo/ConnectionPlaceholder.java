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
import de.talnolor.data.TalnolorMessage;

/**
 * The connection of a connection subscription as the server's subscription details give it: only its
 * reconstruction context is known there, so the connection itself holds nothing until PushSync
 * reconstructs it (and replaces this one).
 */
public final class ConnectionPlaceholder implements Connection {
    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getReconstructionKey() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public TalnolorDataTypes.Alternatives getAlternatives() {
        return null;
    }

    @Override
    public boolean isBookable() {
        return false;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public boolean isReservable() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public Section getSection(int sectionNumber) {
        return null;
    }

    @Override
    public Section getSectionById(final String sectionId) {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public TalnolorDataTypes.ChangeRating getChangeRating() {
        return null;
    }

    @Override
    public int getConnectionIndex() {
        return 0;
    }

    @Override
    public int getSortIndex() {
        return 0;
    }

    @Override
    public int getGroupIndex() {
        return 0;
    }

    @Override
    public TalnolorDataTypes.ConnectionGisType getConnectionGisType() {
        return null;
    }

    @Override
    public TalnolorDataTypes.ConnectionErrorType getErrorType() {
        return null;
    }

    @Override
    public de.talnolor.data.Timestamp getTimestamp() {
        return null;
    }

    @Override
    public de.talnolor.data.OperationDays getOperationDays() {
        return null;
    }

    @Override
    public int getDistance() {
        return 0;
    }

    @Override
    public de.talnolor.data.Stop getArrivalStop() {
        return null;
    }

    @Override
    public int getSectionNumber() {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 0;
    }

    @Override
    public de.talnolor.data.Stop getDepartureStop() {
        return null;
    }

    @Override
    public List<de.talnolor.data.Stop> getStops() {
        return java.util.Collections.emptyList();
    }

    @Override
    public BookingInfo getBookingInfo() {
        return null;
    }

    @Override
    public ConnectionOverview getOverview() {
        return null;
    }

    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        return null;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getSubscriptionState() {
        return null;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getAlertSubscriptionState() {
        return null;
    }

    @Override
    public TalnolorDataTypes.ReservationState getReservationState() {
        return null;
    }

    @Override
    public de.talnolor.data.TariffData getTariff() {
        return null;
    }

    @Override
    public void setTariff(de.talnolor.data.TariffData tariffData) {
    }

    @Override
    public TalnolorDataTypes.ConnectionGisType getGisType() {
        return null;
    }

    @Override
    public de.talnolor.data.Timestamp getDepartureDate() {
        return null;
    }

    @Override
    public int getUsableTime() {
        return 0;
    }

    @Override
    public int getTransferCount() {
        return 0;
    }

    @Override
    public EcoInfo getEcoInfo() {
        return null;
    }

    @Override
    public int getBadElementIndex() {
        return 0;
    }

    @Override
    public int getHint() {
        return 0;
    }

    @Override
    public boolean isSotAllowed() {
        return false;
    }

    @Override
    public SotConfig getExtraInfo() {
        return null;
    }

    @Override
    public String getChecksum() {
        return null;
    }

    @Override
    public String getChecksumAnyDay() {
        return null;
    }

    @Override
    public boolean isRideable() {
        return false;
    }

    @Override
    public boolean isReconstructed() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getSubscription() {
        return null;
    }

    @Override
    public List<de.talnolor.data.Stop> viaLocations() {
        return java.util.Collections.emptyList();
    }

    @Override
    public int getChargingStops() {
        return 0;
    }

    @Override
    public TalnolorMessage getMessage(int index) {
        return null;
    }

    @Override
    public int getMessageCount() {
        return 0;
    }
}
