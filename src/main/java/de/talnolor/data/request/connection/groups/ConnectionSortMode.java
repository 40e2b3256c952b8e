package de.talnolor.data.request.connection.groups;

import de.talnolor.data.TalnolorDataTypes;

/**
 * A way a connection group's list can be sorted: the sort type with the name and icon the sort
 * options show.
 */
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
