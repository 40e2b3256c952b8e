/*
 * Base for rows in the history list: each row has a fixed integer type, and two rows have the same
 * contents when both their types and their item ids match.
 */
package de.talnolor.data.history.viewmodels;

public abstract class HistoryViewModel {
    public final int type;

    public HistoryViewModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public abstract long getItemId();

    public boolean areContentsTheSame(HistoryViewModel other) {
        return type == other.type && getItemId() == other.getItemId();
    }
}
