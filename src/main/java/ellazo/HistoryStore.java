package ellazo;

/**
 * Schnittstelle für die Speicherung von Einträgen.
 */
public interface HistoryStore {

    /**
     * Fügt einen Eintrag hinzu.
     *
     * @param entry Eintrag, der gespeichert werden soll.
     */
    void addEntry(String entry);

    /**
     * Löscht alle Einträge.
     */
    void deleteAll();

}
