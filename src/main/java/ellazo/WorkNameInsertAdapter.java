/*
 * A statement adapter for inserting a WorkName row: createQuery gives the SQL and bindEntity fills
 * its two parameters from the entity. OR IGNORE makes a conflicting row be skipped without an
 * error.
 */
package ellazo;

import androidx.room.Database;
import androidx.work.impl.model.WorkName;

public final class WorkNameInsertAdapter extends EntityInserter {
    public WorkNameInsertAdapter(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void bindEntity(TimeValueSource timeValueSource, Object obj) {
        // Parameter 1 is name and parameter 2 is work_spec_id, following the column list, and a
        // null value binds SQL NULL.
        WorkName workName = (WorkName) obj;
        if (workName.getName() == null) {
            timeValueSource.bindNull(1);
        } else {
            timeValueSource.bindString(1, workName.getName());
        }
        if (workName.getWorkSpecId() == null) {
            timeValueSource.bindNull(2);
        } else {
            timeValueSource.bindString(2, workName.getWorkSpecId());
        }
    }
}
