/*
 * Defines three board kinds, each carrying a text label that toString returns; a static map filled
 * once at class load finds a kind by that label.
 */
package ellazo;

import java.util.HashMap;

public enum BoardType {
    DEPARTURE("DEPARTURE"),
    ARRIVAL("ARRIVAL"),
    INFO("INFO");

    public static final HashMap<String, BoardType> byName = new HashMap<>();
    public final String label;

    static {
        for (BoardType boardType : values()) {
            byName.put(boardType.label, boardType);
        }
    }

    BoardType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
