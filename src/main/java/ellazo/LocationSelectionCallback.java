package ellazo;

import de.talnolor.data.Location;

/**
 * Callback-Schnittstelle für Standortauswahl
 */
public interface LocationSelectionCallback {

    /**
     * Wird aufgerufen, wenn ein Standort ausgewählt wurde
     */
    void onLocationSelected(int selectionRequestId, Location selectionId);
}
