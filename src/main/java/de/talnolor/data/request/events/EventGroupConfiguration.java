package de.talnolor.data.request.events;

import java.util.List;

/**
 * Event groups of the server's configuration, as ConfigStore keeps them in event_groups.json.
 */
public class EventGroupConfiguration {
    private List<EventGroup> groups;

    public List<EventGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<EventGroup> groups) {
        this.groups = groups;
    }
}
