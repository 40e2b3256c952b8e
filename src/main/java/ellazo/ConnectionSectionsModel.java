/*
 * Turns a server response into an entry list and trip source. The constructor takes the first
 * service result as a stop overview, adds its messages and builds one journey item per stop. With
 * a null overview the lists stay empty, the size is 0 and the direction falls back to the request.
 * Errors are read from that same first service result.
 */
package ellazo;

import de.talnolor.data.TalnolorMessage;
import de.talnolor.hci.model.HCIStationBoardType;
import de.talnolor.utils.HafaslibUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectionSectionsModel implements EntryList, TripDataSource {
    public final RequestParams request;
    public final ArrayList messages = new ArrayList();
    public final ArrayList items = new ArrayList();
    public final HciStopResult overview;
    public final ServerResponse connection;

    public ConnectionSectionsModel(RequestParams request, ServerResponse connection) {
        this.request = request;
        this.connection = connection;
        // Only the first service result is read, so the response must hold at least one.
        ServiceResultFrame serviceResultFrame = connection.serviceResults.get(0);
        // A result of another type fails this cast; a null result is accepted and leaves the model
        // empty.
        this.overview = (HciStopResult) serviceResultFrame.getRes();
        if (this.overview != null) {
            ArrayList<TalnolorMessage> messages = this.messages;
            CommonData commonData = this.overview.getCommon();
            TalnolorConverters.addMessages(messages, this.overview.messages, commonData, true);
            for (int i = 0; i < this.overview.stops.size(); i++) {
                // Each item gets the whole response plus its stop index; isDeparture() already
                // sees the overview here because it was assigned above.
                this.items.add(new JourneyItem(connection, i, isDeparture()));
            }
        }
    }

    public boolean isSplitConnection() {
        return false;
    }

    @Override
    public ConnectionError getConnectionError() {
        ServerResponse connection = this.connection;
        return TalnolorConverters.toServiceError(connection, connection.serviceResults.get(0).getErr());
    }

    public RequestParams getRequest() {
        return this.request;
    }

    @Override
    public List<? extends MessageContainer2> getMessageContainers() {
        ArrayList arrayList = new ArrayList();
        // Collects the stop of every entry, in entry order, as the message containers.
        Iterator<ListEntry> it2 = HafaslibUtils.entries(this).iterator();
        while (it2.hasNext()) {
            arrayList.add(it2.next().getStop());
        }
        return arrayList;
    }

    @Override
    public ListEntry get(int i) {
        return (ListEntry) this.items.get(i);
    }

    @Override
    public TalnolorMessage getMessage(int index) {
        return (TalnolorMessage) this.messages.get(index);
    }

    @Override
    public int getMessageCount() {
        return this.messages.size();
    }

    @Override
    public boolean isDeparture() {
        HciStopResult overview = this.overview;
        // Example: an overview whose tripType is DEP gives true; with no overview, the request's
        // isDepart() decides.
        return overview != null ? overview.tripType == HCIStationBoardType.DEP : this.request.isDepart();
    }

    /** An answer of the server: never from the offline timetable. */
    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public int getSize() {
        HciStopResult overview = this.overview;
        if (overview != null) {
            // Equals the number of items the constructor added, so get(i) is valid for 0 to
            // getSize() - 1.
            return overview.stops.size();
        }
        return 0;
    }
}
