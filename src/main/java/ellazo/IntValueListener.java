package ellazo;

/**
 * Hears one int value; the station board's history tabs hand their product filter selection on
 * through it (StationTableTabBuilder's callbacks, ProgressSetter into the history view model).
 */
public interface IntValueListener {
    void onValue(int value);
}
