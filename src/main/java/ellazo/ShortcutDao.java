/*
 * Declares operations to replace, read, add, look up, filter, insert, delete and count shortcut
 * candidates by type and name.
 */
package ellazo;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.ArrayList;

/**
 * Access to stored shortcut candidates.
 */
public interface ShortcutDao {
    void setCandidates(ArrayList candidates);

    ArrayList getCandidates();

    void addCandidates(ArrayList locations);

    ShortcutCandidate findCandidate(ShortcutType shortcutType, String name);

    ArrayList filterCandidates(ArrayList predicate);

    /**
     * Takes varargs, so a caller may pass zero candidates, one, or an array.
     */
    void insertAll(ShortcutCandidate... candidates);

    void deleteCandidate(ShortcutType type, String shortcutName);

    int countShortcuts(ShortcutType shortcutType);
}
