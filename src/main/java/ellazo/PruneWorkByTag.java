/*
 * Passes the tag to the work database, cancels each string it yields through
 * CancelWorkTask.cancel, and runs the schedulers afterwards when rescheduleOnFinish is set.
 */
package ellazo;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public final class PruneWorkByTag
extends CancelWorkTask {
    public final WorkManagerInstance workManagerImpl;
    public final String tag;
    public final boolean rescheduleOnFinish;

    public PruneWorkByTag(WorkManagerInstance workManagerImpl, String tag) {
        this.workManagerImpl = workManagerImpl;
        this.tag = tag;
        // The only constructor sets this to false, so the final scheduling step is always skipped.
        this.rescheduleOnFinish = false;
    }

    @Override
    public final void deleteWorkByTag() {
        WorkManagerInstance workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        workDatabase.c();
        try {
            Iterator<String> tagIterator = workDatabase.x().o(this.tag).iterator();
            while (tagIterator.hasNext()) {
                CancelWorkTask.cancel(workManagerImpl, tagIterator.next());
            }
            workDatabase.q();
        }
        finally {
            // Runs on both success and failure, while q() before it runs only if every cancel
            // returned normally.
            workDatabase.l();
        }
        if (!this.rescheduleOnFinish) return;
        Schedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers);
    }
}
