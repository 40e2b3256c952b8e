package ellazo;

import android.view.View;

/**
 * The close button of a location search notice: the notice leaves the list (the next one becomes
 * the first), then the notice's own close action, if it has one, runs.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final LocationSearchAdapter.NoticeViewHolder holder;
    public final View.OnClickListener closeAction;
    public final LocationSearchNotice notice;

    public NoticeClickListener(LocationSearchAdapter.NoticeViewHolder holder, View.OnClickListener closeAction, LocationSearchNotice notice) {
        this.holder = holder;
        this.closeAction = closeAction;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        LocationSearchAdapter adapter = (LocationSearchAdapter) holder.getBindingAdapter();
        if (adapter != null) {
            adapter.notices.remove(notice);
            adapter.updateItems();
            adapter.notifyDataSetChanged();
        }
        if (closeAction != null) {
            closeAction.onClick(view);
        }
    }
}
