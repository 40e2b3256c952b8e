package ellazo;

import de.talnolor.data.QueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryParamList {
    public final List<QueryParam> entries;

    public QueryParamList(List<QueryParam> posts) {
        this.entries = posts;
    }

    public final ArrayList filterAndSort(String name) {
        ArrayList arrayList = new ArrayList();
        for (QueryParam queryParam : this.entries) {
            if (name.equals(queryParam.value)) {
                arrayList.add(queryParam);
            }
        }
        Collections.sort(arrayList, new ByNameComparator());
        return arrayList;
    }

    public final String findValue(String str) {
        for (QueryParam queryParam : this.entries) {
            if (str.equals(queryParam.name)) {
                return queryParam.value;
            }
        }
        return null;
    }
}
