/*
 * Holds a connection with the request that found it, the request time, an expiry flag fixed when
 * the item is built, and a bit set of roles.
 */
package de.talnolor.data.history;

import de.talnolor.data.Timestamp;

import ellazo.ChecksumUtil;
import ellazo.Connection;
import ellazo.RequestParams2;

class MutableConnectionHistoryItem extends MutableHistoryItem<Connection>
        implements ConnectionHistoryItem {

    public RequestParams2 request;
    public Timestamp requestTimestamp;
    public boolean expired;
    public int roles;


    public MutableConnectionHistoryItem(Connection connection, String key) {
        super(key, connection);
        // expired once the difference to now exceeds 120
        int diffToNow = (int) new Timestamp().minutesBetween(ChecksumUtil.getArrivalTime(connection));

        // Expiry is set once here and never updated, so an item built early stays unexpired even
        // after time passes.
        this.expired = (diffToNow > 120);
    }

    @Override
    public RequestParams2 getRequest() {
        return request;
    }

    @Override
    public Timestamp getRequestTimestamp() {
        return requestTimestamp;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public boolean hasRoles(int rolemask) {
        // Every bit in the mask must be set: roles 3 with mask 2 gives true, roles 1 with mask 2
        // gives false.
        return (roles & rolemask) == rolemask;
    }

    @Override
    public int getRoles() {
        return roles;
    }
}
