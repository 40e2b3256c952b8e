/*
 * The take-me-there bar row holds no data, and its item id is one fixed constant.
 */
package de.talnolor.data.history.viewmodels;

public class TakeMeThereBarHistoryViewModel extends HistoryViewModel {
    public TakeMeThereBarHistoryViewModel() {
        super(HistoryViewModelType.TAKE_ME_THERE_BAR_VIEW_MODEL);
    }

    @Override
    public long getItemId() {
        return 1917069454;
    }
}
