/*
 * Data access interface for SystemIdInfo records: list all, insert, look up or remove by work
 * generational id, and remove by name.
 */
package ellazo;

import androidx.work.impl.model.SystemIdInfo;

import java.util.ArrayList;

public interface SystemIdInfoDao {
    ArrayList getAll();

    SystemIdInfo getSystemIdInfo(WorkGenerationalId workGenerationalId);

    void insert(SystemIdInfo systemIdInfo);

    void removeByName(String str);

    void removeByWorkSpec(WorkGenerationalId workGenerationalId);
}
