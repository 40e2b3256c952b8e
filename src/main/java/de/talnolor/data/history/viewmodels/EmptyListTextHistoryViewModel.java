/*
 * Holds the text and button resource ids of an empty-list row in the history list, and uses the
 * text resource id as the row's item id.
 */
package de.talnolor.data.history.viewmodels;

public class EmptyListTextHistoryViewModel extends HistoryViewModel {
    public final int textRes;
    public final int buttonRes;

    public EmptyListTextHistoryViewModel(int textRes, int buttonRes) {
        super(HistoryViewModelType.EMPTY_LIST_TEXT_VIEW_MODEL);
        this.textRes = textRes;
        this.buttonRes = buttonRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getButtonRes() {
        return buttonRes;
    }

    @Override
    public long getItemId() {
        // Two empty-list rows with the same text resource count as the same item, even if their
        // button resources differ.
        return textRes;
    }
}
