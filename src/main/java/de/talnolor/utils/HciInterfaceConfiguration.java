/*
 * A mutable holder whose fields are read and written only through their getters and setters.
 * Nothing validates the fields or ties them to each other.
 */
package de.talnolor.utils;

/**
 * What the configured HCI server offers (eco data, pass lists, tariffs) and its HCI extension.
 */
public class HciInterfaceConfiguration {

    /**
     * All three flags read false until their setter is called, so a configuration that was never
     * filled in offers none of these requests.
     */
    private boolean ecoRequestAvailable;
    private boolean passlistRequestAvailable;
    private boolean tariffRequestAvailable;
    /**
     * This stays null until setExtension is called.
     */
    private String extension;

    public boolean isEcoRequestAvailable() {
        return ecoRequestAvailable;
    }

    public void setEcoRequestAvailable(boolean ecoRequestAvailable) {
        this.ecoRequestAvailable = ecoRequestAvailable;
    }

    public boolean isPasslistRequestAvailable() {
        return passlistRequestAvailable;
    }

    public void setPasslistRequestAvailable(boolean passlistRequestAvailable) {
        this.passlistRequestAvailable = passlistRequestAvailable;
    }

    public boolean isTariffRequestAvailable() {
        return tariffRequestAvailable;
    }

    public void setTariffRequestAvailable(boolean tariffRequestAvailable) {
        this.tariffRequestAvailable = tariffRequestAvailable;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
