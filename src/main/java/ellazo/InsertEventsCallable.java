/*
 * Runs the DAO's event insert adapter on the whole array inside one database transaction and
 * returns Unit, so the task yields a value when it is submitted as a Callable.
 */
package ellazo;

import de.talnolor.data.rss.RssEvent;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the events in one transaction; an event with a stored id replaces it.
 */
public final class InsertEventsCallable implements Callable {
    public final RssChannelDao dao;
    public final RssEvent[] events;

    public InsertEventsCallable(RssChannelDao dao, RssEvent[] events) {
        this.dao = dao;
        this.events = events;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.eventInsertAdapter.insert(this.events);
            // A failure in insert skips this mark, so the endTransaction in finally rolls back
            // every event in the batch.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
