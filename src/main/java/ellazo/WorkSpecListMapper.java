/*
 * Maps a list of WorkSpec.WorkInfoPojo to an ArrayList. A null input returns null, and an empty
 * list returns a new empty ArrayList whose initial capacity comes from CollectionUtils.sizeOf with
 * 10 as the second argument.
 */
package ellazo;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WorkSpecListMapper implements Mapper {
    @Override
    public final Object apply(Object input) {
        ArrayList result;
        List<WorkSpec.WorkInfoPojo> list = (List) input;
        WorkSpec.Companion companion = WorkSpec.Companion;
        if (list != null) {
            List<WorkSpec.WorkInfoPojo> pojos = list;
            result = new ArrayList(CollectionUtils.sizeOf(pojos, 10));
            Iterator<WorkSpec.WorkInfoPojo> iterator = pojos.iterator();
            // only an empty list maps through; any entry ends in an exception
            if (iterator.hasNext()) {
                iterator.next().getClass();
                throw null;
            }
        } else {
            result = null;
        }
        return result;
    }
}
