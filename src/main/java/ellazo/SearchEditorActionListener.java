/*
 * Editor action listener for the home screen's one-field search view. On the search IME action or
 * the search key, it closes the suggestions and starts a search coroutine with the current input.
 * It then hides the keyboard.
 */
package ellazo;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import de.talnolor.home.view.HomeModuleOneFieldSearchView;
import de.talnolor.utils.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeModuleOneFieldSearchView searchView;

    public SearchEditorActionListener(HomeModuleOneFieldSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int flag = HomeModuleOneFieldSearchView.defaultFlag;
        HomeModuleOneFieldSearchView searchView = this.searchView;
        boolean searchStarted = false;
        // 3 is the search IME action, 84 the search key
        if (actionId == 3 || (keyEvent != null && keyEvent.getKeyCode() == 84)) {
            searchView.dismissSuggestions();
            RequestResultHandler searchHandler = searchView.searchHandler;
            // The live Editable is passed on, not a String snapshot. The coroutine sees the same
            // object the field holds.
            Editable input = searchView.searchInput.getEditText().getText();
            // Launched in the handler activity's lifecycle scope, so the search is cancelled when
            // that lifecycle is destroyed. With DEFAULT start it is scheduled at once.
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(searchHandler.getActivity()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> SearchStartCoroutineKt.startSearch(searchHandler, input, continuation)
            );
            // The keyboard is hidden right after the launch, without waiting for the search to
            // finish.
            AppUtils.hideKeyboard(searchView.getContext(), searchView.searchInput);
            searchStarted = true;
        }
        // Returning true consumes the action. Any other action or key returns false, so the
        // TextView handles it as usual.
        return searchStarted;
    }
}
