package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection groups that the server's configuration defines (ConfigStore.load fills it from the
 * server info's connection group settings): the groups with their children, the requests they share
 * and the selections.
 */
public class ConnectionGroupConfigurations {
    private List<ConnectionGroupConfiguration> groups = new ArrayList<>();
    private List<RequestConfiguration> requests = new ArrayList<>();
    private List<SelectionGroupConfiguration> selections = new ArrayList<>();

    public List<ConnectionGroupConfiguration> getGroups() {
        return groups;
    }

    public void setGroups(List<ConnectionGroupConfiguration> groups) {
        this.groups = groups;
    }

    public List<RequestConfiguration> getRequests() {
        return requests;
    }

    public void setRequests(List<RequestConfiguration> requests) {
        this.requests = requests;
    }

    public List<SelectionGroupConfiguration> getSelections() {
        return selections;
    }

    public void setSelections(List<SelectionGroupConfiguration> selections) {
        this.selections = selections;
    }
}
