/*
 * A mutable bean for one configured connection group, filled through its setters. It names the
 * group by id, name and icon, and lists the ids of the requests it uses. It holds its available
 * sort modes with the initial one, and its child groups, which nest into a tree of the same type.
 */
package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

public class ConnectionGroupConfiguration {
    private String id;
    private String name;
    private String icon;
    /**
     * A bit set of selections: the SelectionGroupConfiguration with bitIndex n belongs to the
     * group when bit n is set. For example, mask 5 (binary 101) holds bits 0 and 2.
     */
    private int selectionMask;
    private List<String> requestIds = new ArrayList<>();
    /**
     * Null until set; nothing here picks a default from availableSortModes.
     */
    private ConnectionSortMode initialSortMode;
    private List<ConnectionSortMode> availableSortModes = new ArrayList<>();
    private List<ConnectionGroupConfiguration> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSelectionMask() {
        return selectionMask;
    }

    public void setSelectionMask(int selectionMask) {
        this.selectionMask = selectionMask;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this group, and a setter
     * may have replaced it with null.
     */
    public List<String> getRequestIds() {
        return requestIds;
    }

    public void setRequestIds(List<String> requestIds) {
        this.requestIds = requestIds;
    }

    public ConnectionSortMode getInitialSortMode() {
        return initialSortMode;
    }

    public void setInitialSortMode(ConnectionSortMode initialSortMode) {
        this.initialSortMode = initialSortMode;
    }

    public List<ConnectionSortMode> getAvailableSortModes() {
        return availableSortModes;
    }

    public void setAvailableSortModes(List<ConnectionSortMode> availableSortModes) {
        this.availableSortModes = availableSortModes;
    }

    public List<ConnectionGroupConfiguration> getChildren() {
        return children;
    }

    public void setChildren(List<ConnectionGroupConfiguration> children) {
        this.children = children;
    }
}
