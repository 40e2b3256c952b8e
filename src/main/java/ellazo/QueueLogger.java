/*
 * Logger that adds an entry tagged with its channel to a queue supplied by the caller on each
 * setTitle or setSubtitle call. Its name is taken from the channel at construction.
 */
package ellazo;

import java.util.Queue;

public final class QueueLogger implements Logger3 {

    public final LogChannel channel;
    public final String name;
    public final Queue<LogEntry> entries;

    public QueueLogger(LogChannel logChannel, Queue<LogEntry> queue) {
        this.channel = logChannel;
        // The name is read once here. A later change to the channel's name field does not change
        // getName.
        this.name = logChannel.name;
        this.entries = queue;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        LogEntry logEntry = new LogEntry();
        System.currentTimeMillis();
        logEntry.channel = this.channel;
        Thread.currentThread().getName();
        // The queue is supplied and shared by the caller. Calls from several threads need a queue
        // that allows concurrent adds.
        this.entries.add(logEntry);
    }

    @Override
    public final void setTitle(String title) {
        LogEntry logEntry = new LogEntry();
        System.currentTimeMillis();
        logEntry.channel = this.channel;
        Thread.currentThread().getName();
        // Builds and queues an entry the same way as setSubtitle.
        this.entries.add(logEntry);
    }

}
