package de.talnolor.data.request.connection.groups;

/**
 * One request of the connection groups (groups name it by id); an auto-send request is sent with
 * every search.
 */
public class RequestConfiguration {
    private String id;
    private boolean autosend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAutosend() {
        return autosend;
    }

    public void setAutosend(boolean autosend) {
        this.autosend = autosend;
    }
}
