/*
 * Recomputes the presenter's state and pushes it back on every focus change, whether focus was
 * gained or lost.
 */
package ellazo;

import android.view.View;

public final class FocusRefreshListener implements View.OnFocusChangeListener {

    public final FocusPresenter presenter;

    public FocusRefreshListener(FocusPresenter focusPresenter) {
        this.presenter = focusPresenter;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is ignored; the new state comes only from computeState.
        this.presenter.updateState(this.presenter.computeState());
    }
}
