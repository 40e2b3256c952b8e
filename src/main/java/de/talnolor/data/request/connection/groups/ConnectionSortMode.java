/*
 * An immutable sort choice for connection lists: a ConnectionSortType with an optional display
 * name and icon. The one-argument constructor leaves both name and icon null, so code that shows a
 * mode must handle a missing label or icon.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.TalnolorDataTypes;

public class ConnectionSortMode {
    private final TalnolorDataTypes.ConnectionSortType sortType;
    private final String name;
    private final String icon;

    public ConnectionSortMode(TalnolorDataTypes.ConnectionSortType sortType) {
        this(sortType, null, null);
    }

    public ConnectionSortMode(TalnolorDataTypes.ConnectionSortType sortType, String name, String icon) {
        this.sortType = sortType;
        this.name = name;
        this.icon = icon;
    }

    public TalnolorDataTypes.ConnectionSortType getSortType() {
        return sortType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
