/*
 * A history entry for a connection that also carries role bits, the request that produced it, that
 * request's timestamp, and an expired flag. ROLE_ACTIVE and ROLE_SAVED_TRIP are distinct bits (1
 * and 2), so one item can hold both; the Companion repeats them with equal values.
 */
package de.talnolor.data.history;

import de.talnolor.data.Timestamp;

import ellazo.Connection;
import ellazo.RequestParams2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ConnectionHistoryItem extends HistoryItem<Connection> {

    int ROLE_ACTIVE = 1;
    int ROLE_SAVED_TRIP = 2;

    int getRoles();

    boolean hasRoles(@ConnectionRoles int role);

    RequestParams2 getRequest();

    Timestamp getRequestTimestamp();

    boolean isExpired();

    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionRoles {

    }

    Companion companion = Companion.instance;

    final class Companion {
        public static final Companion instance = new Companion();

        public static final int ROLE_ACTIVE = 1 << 0;
        public static final int ROLE_SAVED_TRIP = 1 << 1;
    }
}
