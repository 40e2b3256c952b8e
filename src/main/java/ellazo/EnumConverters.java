/*
 * Converts enums to their constant names, and names back to ShortcutType, passing null through in
 * both directions; an unknown name makes valueOf throw IllegalArgumentException.
 */
package ellazo;

import de.talnolor.shortcuts.ShortcutType;

public final class EnumConverters extends ConnectionConverters {
    public static String enumToString(Enum<?> e) {
        return e == null ? null : e.name();
    }

    public static ShortcutType stringToEnum(String str) {
        return str == null ? null : ShortcutType.valueOf(str);
    }
}
