/*
 * A section header in the history list that carries only its title resource id, which is also its
 * item id.
 */
package de.talnolor.data.history.viewmodels;

public class HeaderHistoryViewModel extends HistoryViewModel {
    public final int titleRes;

    public HeaderHistoryViewModel(int titleRes) {
        super(HistoryViewModelType.HEADER_VIEW_MODEL);
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public long getItemId() {
        return titleRes;
    }
}
