/*
 * A callback interface with one method that inserts a list of work specs and one that deletes
 * them.
 */
package ellazo;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public interface WorkSpecCallback {
    void insertWorkSpecs(ArrayList list);

    void deleteWorkSpecs(List<WorkSpec> list);
}
