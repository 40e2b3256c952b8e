/*
 * One object implements four unrelated callbacks, and each callback casts owner to a different
 * type, so a given instance works only for the callback that matches owner's type. They cover
 * reading a store's size, toggling a bottom sheet from its drag handle, wiping stored data before
 * recreating the activity, and applying a picked date to a search.
 */
package ellazo;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import de.talnolor.data.Timestamp;
import de.talnolor.data.history.History;

import java.io.File;

public final class OptionsSheetCallbacks implements DeferredRunner.Task, DragToggle, RecreateListener, DateTimePickerDialog.SelectionListener {
    public final Object owner;

    public OptionsSheetCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object compute() {
        return ((KeyValueStore) this.owner).size();
    }

    @Override
    public final boolean toggleDragState(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.owner;
        boolean handled;
        // When i is false the click is not handled and the sheet state is left alone.
        if (!bottomSheetDragHandleView.i) {
            handled = false;
        } else {
            BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.g;
            boolean canHalfExpand = !bottomSheetBehavior.b;
            int currentState = bottomSheetBehavior.L;
            // The states use BottomSheetBehavior's values: 3 expanded, 4 collapsed, 6
            // half-expanded. Collapsed moves to half-expanded when b is false and to expanded
            // otherwise. Expanded moves to half-expanded when b is false and to collapsed
            // otherwise. Any other state goes to expanded if j is set and to collapsed if not.
            int expanded = 3;
            int state = 4;
            if (currentState == 4) {
                if (!canHalfExpand) {
                    state = expanded;
                } else {
                    state = 6;
                }
            } else if (currentState != 3) {
                if (!bottomSheetDragHandleView.j) {
                    expanded = 4;
                }
                state = expanded;
            } else if (canHalfExpand) {
                state = 6;
            }
            bottomSheetBehavior.setState(state);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onRecreateRequested(boolean withHeaderRefresh) {
        Fragment settingsFragment = (SettingsFragment) this.owner;
        int defaultState = SettingsFragment.DEFAULT_STATE;
        settingsFragment.getClass();
        // Delete everything and restart the app
        if (withHeaderRefresh) {
            // With false nothing happens at all, not even the recreate.
            PreferenceStore.clearStorages();
            History.reloadAll();

            // Delete the HTTP cache directory
            Context context = HttpRequests.appContext;
            File cacheDir;
            File httpCacheDir;
            // The cache directory is found only if HttpRequests already has an app context;
            // otherwise the deletion is skipped, but the activity is still recreated.
            if (context != null && (cacheDir = context.getCacheDir()) != null) {
                httpCacheDir = new File(cacheDir, "haf_http_cache");
            } else {
                httpCacheDir = null;
            }
            if (httpCacheDir != null) {
                FileUtils.delete(httpCacheDir);
            }
            settingsFragment.requireActivity().recreate();
        }
    }

    @Override
    public final void onSelected(Timestamp timestamp, boolean depart) {
        TabsPagerAdapter.DatePickerCallback callback = (TabsPagerAdapter.DatePickerCallback) this.owner;
        TabsPagerAdapter adapter = callback.owner;
        // The direction flag is set before the date is applied and the adapter is refreshed, and
        // the completion callback, if any, runs last.
        adapter.searchRequest.setDepart(depart);
        adapter.applyDate(timestamp);
        adapter.refresh();
        Completion completion = adapter.completion;
        if (completion != null) {
            completion.complete();
        }
    }
}
