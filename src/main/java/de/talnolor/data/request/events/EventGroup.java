package de.talnolor.data.request.events;

/**
 * One event group (category) of the server's configuration, filled by TalnolorConfigLoader and shown by EventFilterBar.
 */
public class EventGroup {
    private String id;
    private String name;
    private String icon;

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
}
