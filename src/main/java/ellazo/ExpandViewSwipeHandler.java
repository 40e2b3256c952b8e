/*
 * Reacts to swipes on an expandable view by expanding it right away, unless auto-expand is on, the
 * swipe flag is set and the section has no geo entries. In that case it first starts an
 * asynchronous refresh of the geo data, with one listener for refresh state and one for
 * completion.
 */
package ellazo;

import android.view.View;

import de.talnolor.data.GisData;
import de.talnolor.ui.view.ExpandView;

public final class ExpandViewSwipeHandler extends SwipeHandlerBase {
    public boolean autoExpand = true;
    public final Callback callback;

    public interface Callback {
    }

    public ExpandViewSwipeHandler(ExpandView expandView, IvSection ivSection, SectionExpandCallback callback2) {
        super(expandView, ivSection);
        this.callback = callback2;
    }

    @Override
    public final void onSwipe(View view, ExpandView expandView, boolean z) {
        super.onSwipe(view, expandView, z);
        // When auto-expand applies but the geo data is not refreshable, this call neither expands
        // the view nor starts a refresh.
        if (!this.autoExpand || !this.gisSection.getGisData().entries.isEmpty() || !z) {
            expandAction.perform();
        } else {
            GisData gisData = this.gisSection.getGisData();
            // Geo data is only loaded when there is none yet and it can be refreshed
            if (gisData.isRefreshable()) {
                GisUtilsKt.refreshAsync(gisData, expandView.getContext(), new RefreshStateListener(this), new RefreshCompletionListener(this, view, expandView));
            }
        }
    }
}
