package ellazo;

import de.talnolor.data.LinePushAbo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The line push abos of the push user: each abo's line (its name) and its server id (lineId).
 */
public final class QueryParamList {
    public final List<LinePushAbo> entries;

    public QueryParamList(List<LinePushAbo> posts) {
        this.entries = posts;
    }

    // the abos of the line [name], in the order of their server ids
    public final ArrayList<LinePushAbo> filterAndSort(String name) {
        ArrayList<LinePushAbo> arrayList = new ArrayList<>();
        for (LinePushAbo queryParam : this.entries) {
            if (name.equals(queryParam.getName())) {
                arrayList.add(queryParam);
            }
        }
        Collections.sort(arrayList, Comparator.comparing(LinePushAbo::getLineId));
        return arrayList;
    }

    public final String findValue(String str) {
        for (LinePushAbo queryParam : this.entries) {
            if (str.equals(queryParam.getLineId())) {
                return queryParam.getName();
            }
        }
        return null;
    }
}
