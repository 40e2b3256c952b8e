/*
 * Adapts one entry of a location query response into an Event2. It resolves the entry's event,
 * location, timestamp and messages through the response's shared common data. The constructor does
 * all of the lookups eagerly and keeps their results. The getters then either return those stored
 * values or make small index lookups into the same common data.
 */
package ellazo;

import de.talnolor.data.TalnolorMessage;
import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

import java.util.ArrayList;
import java.util.List;

public final class LocationEntryImpl implements Event2 {
    public final CommonData hciCommon;
    public final EventDetails eventData;
    public final Location location;
    public final Timestamp dateTime;
    public final ArrayList messages;

    /**
     * The eventIndex selects an entry from the response's event-location list. When addLocs is
     * given, it must be indexed the same way as the common location list.
     */
    public LocationEntryImpl(LocationQuery response, int eventIndex, Location[] addLocs) {
        this.hciCommon = response.getCommon();
        if (this.hciCommon == null) {
            throw new IllegalArgumentException("HCICommon invalid");
        }

        List<? extends StationItem> evtLocs = response.getEvtLocL();
        int sz = evtLocs.size();
        // Any index at or beyond the list size is rejected. For example, with 3 entries, the index
        // 3 fails while 2 passes.
        if (sz <= eventIndex) {
            throw new IllegalArgumentException("Invalid event index");
        }

        StationItem evtLoc = evtLocs.get(eventIndex);
        // The entry holds indices into the common event and location tables, not the objects
        // themselves.
        int ievt = evtLoc.eventIndex;
        this.eventData = this.hciCommon.getEvents().get(ievt);
        int iloc = evtLoc.locationIndex;

        // Without pre-mapped locations, the raw location is converted from the common data.
        // Otherwise the caller's array supplies it at the same index.
        if (addLocs == null) {
            HciLocationData uloc = this.hciCommon.getLocations().get(iloc);
            LocationMapper mapper = new LocationMapper();
            this.location = mapper.toLocation(this.hciCommon, uloc);
        } else {
            this.location = addLocs[iloc];
        }

        this.dateTime = TalnolorConverters.parseDateTime(evtLoc.date, evtLoc.time);

        this.messages = new ArrayList();
        // The message references are resolved against the common data into the list, so later
        // calls to getMessage and getMessageCount only read this list.
        TalnolorConverters.addMessages(this.messages, this.eventData.messageRefs, this.hciCommon, false);
    }

    @Override
    public String getGroupId() {
        return this.eventData.groupId;
    }

    @Override
    public String getName() {
        return this.eventData.name;
    }

    @Override
    public Location getLocation() {
        return this.location;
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
    public String getOperatorName() {
        // The operator name is taken from the resource of the event's icon, and is null when no
        // icon is found.
        HciIcon icon = TalnolorConverters.getIcon(this.hciCommon.getIcons(), this.eventData.iconIndex);
        return icon != null ? icon.getResource() : null;
    }

    @Override
    public String getProductName() {
        // The product index is optional, and its absence yields a null name.
        Integer prodx = this.eventData.productIndex;
        if (prodx != null) {
            HciProduct prod = this.hciCommon.getProducts().get(prodx);
            return prod.getName();
        }
        return null;
    }

    @Override
    public Timestamp getDateTime() {
        return this.dateTime;
    }

    @Override
    public String getStatusText() {
        return this.eventData.statusText;
    }

    @Override
    public String getImageUrl() {
        return this.eventData.imageUrl;
    }

    @Override
    public String detailsUrl() {
        return this.eventData.detailsUrl;
    }
}
