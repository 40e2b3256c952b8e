/*
 * RecyclerView adapter that shows a tariff overview as a flat list of typed items. buildItems
 * turns the group definitions and messages into captions, message lists, tariff boxes and dividers
 * in display order, then replaces the item list. Each item carries a view type. That type selects
 * the layout and holder in onCreateViewHolder, and the holder's bind fills the views. A message
 * list is built from a NavigationMessageAdapter for a named container and is added only when it
 * holds at least one message.
 */
package ellazo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.tariff.TariffInfoBox;
import de.talnolor.tariff.TariffInfoBoxGroupDef;
import de.talnolor.tariff.TariffInfoBoxView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class TariffOverviewAdapter extends RecyclerView.Adapter {
    public final TariffListener listener;
    /**
     * The whole list is replaced by buildItems; the shown code never edits it in place.
     */
    public ArrayList items = new ArrayList();
    public final Context context;

    /**
     * Base holder. Its empty bind leaves views such as the divider padding unchanged. Each
     * subclass ignores items of any kind other than its own.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder implements Bindable<ListItem> {
        public BaseViewHolder(View container) {
            super(container);
        }

        @Override
        public void bind(ListItem listItem) {
        }
    }

    public static final class CaptionViewHolder extends BaseViewHolder {
        public final TextView caption;

        public CaptionViewHolder(TextView caption) {
            super(caption);
            this.caption = caption;
        }

        @Override
        public final void bind(ListItem listItem) {
            // An item of another kind leaves the caption text as it was.
            if (listItem instanceof CaptionItem) {
                this.caption.setText(((CaptionItem) listItem).caption);
                ViewCompatHelper.setHeading(caption, true);
            }
        }
    }

    /**
     * The class is non-static so that getOuter can return the adapter that created the holder.
     */
    public final class TariffInfoViewHolder extends BaseViewHolder {
        public final TariffInfoBoxView infoBoxView;

        public TariffInfoViewHolder(TariffInfoBoxView infoBoxView) {
            super(infoBoxView);
            this.infoBoxView = infoBoxView;
        }

        public final TariffOverviewAdapter getOuter() {
            return TariffOverviewAdapter.this;
        }

        @Override
        public final void bind(ListItem listItem) {
            if (listItem instanceof TariffItem) {
                TariffItem item = (TariffItem) listItem;
                TariffInfoBoxView view = infoBoxView;
                TariffInfoBox box = item.box;
                TariffInfoBoxGroupDef def = item.group;
                view.setTariffInfoBox(box);

                // The listener is set only when the action button is visible. Otherwise any
                // listener set by an earlier bind is cleared.
                if (ViewUtils.isVisible(view.getActionButton())) {
                    // The listener gets this holder together with the group and box, so a tap is
                    // tied to the exact box shown in this row.
                    view.setOnClickListener(new TariffInfoClickListener(this, def, box));
                } else {
                    view.setOnClickListener(null);
                }
            }
        }
    }

    public static final class MessageListViewHolder extends BaseViewHolder {
        public final CustomListView messageList;

        public MessageListViewHolder(View container) {
            super(container);
            // The list view is looked up once here, so each bind only sets the adapter and the
            // click listener.
            this.messageList = (CustomListView) container.findViewById(R.id.message_list);
        }

        @Override
        public final void bind(ListItem listItem) {
            if (!(listItem instanceof MessageListItem)) {
                return;
            }

            SpannableTextSource adapter = ((MessageListItem) listItem).adapter;
            CustomListView listView = messageList;
            listView.setAdapter(adapter);
            // Each bind sets a new click listener built from the list view's context.
            listView.setOnItemClickListener(new MessageClickListener(listView.getContext()));
        }
    }

    public final class MessageListItem extends ListItem {
        public final SpannableTextSource adapter;

        public MessageListItem(NavigationMessageAdapter adapter) {
            super(2);
            this.adapter = adapter;
        }
    }

    public final class CaptionItem extends ListItem {
        public final String caption;

        public CaptionItem(String caption) {
            super(0);
            this.caption = caption;
        }
    }

    public final class TariffItem extends ListItem {
        public final TariffInfoBoxGroupDef group;
        public final TariffInfoBox box;

        public TariffItem(TariffInfoBoxGroupDef group, TariffInfoBox box) {
            super(1);
            this.group = group;
            this.box = box;
        }
    }

    public final class DividerItem extends ListItem {
        public DividerItem() {
            super(3);
        }
    }

    /**
     * viewType must match the cases in onCreateViewHolder: 0 is a caption, 1 a tariff box, 2 a
     * message list and 3 a divider.
     */
    public class ListItem {
        public final int viewType;

        public ListItem(int viewType) {
            this.viewType = viewType;
        }
    }

    public TariffOverviewAdapter(Context context, NavigationArgs listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) items.get(position)).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 1, and any type not matched below, falls through to the tariff box layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.haf_view_tariff_info_box_caption, parent, false);
            return new CaptionViewHolder((TextView) view.findViewById(R.id.caption_tariff_infobox_group));
        } else if (viewType == 2) {
            return new MessageListViewHolder(inflater.inflate(R.layout.haf_tariff_messages, parent, false));
        } else if (viewType == 3) {
            // A divider needs no binding, so the base holder with its empty bind is enough.
            return new BaseViewHolder(inflater.inflate(R.layout.haf_view_tariff_info_box_padding, parent, false));
        } else {
            View view = inflater.inflate(R.layout.haf_tariff_info_box, parent, false);
            return new TariffInfoViewHolder((TariffInfoBoxView) view.findViewById(R.id.content_tariff_infobox_group));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = (ListItem) items.get(position);
        // Each holder's bind checks the item's kind itself, so an item of another kind leaves the
        // view unchanged instead of throwing.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        baseHolder.bind(item);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Example: one group with caption "A", two boxes and no group messages, plus messages only for
     * the overview header. The list becomes: header messages, caption A, box 1, box 2, divider,
     * divider.
     */
    public final void buildItems(List<TariffInfoBoxGroupDef> tariffInfoBoxGroupDefs, List<TalnolorMessage> talnolorMessages) {
        // The source serves the messages by position and exposes the group definitions as its
        // message containers.
        TariffMessageSource source = new TariffMessageSource(talnolorMessages, tariffInfoBoxGroupDefs);
        ArrayList newItems = new ArrayList();

        addHeaderIfNotEmpty(newItems, source, "TariffOverviewHeader");

        for (TariffInfoBoxGroupDef group : tariffInfoBoxGroupDefs) {
            String caption = group.caption;
            // A group without a caption gets no caption row.
            if (caption != null) {
                newItems.add(new CaptionItem(caption));
            }

            addHeaderIfNotEmpty(newItems, group, "TariffOverviewGroupHeader");

            for (TariffInfoBox box : group.infoBoxes) {
                newItems.add(new TariffItem(group, box));
            }

            addHeaderIfNotEmpty(newItems, group, "TariffOverviewGroupFooter");

            // Each group ends with a divider and one more divider closes the list, so an empty
            // group list still yields at least one item.
            newItems.add(new DividerItem());
        }

        addHeaderIfNotEmpty(newItems, source, "TariffOverviewFooter");

        newItems.add(new DividerItem());

        // The new list is assigned only at the end, so the old list stays in place while the new
        // one is built.
        items = newItems;
    }

    public final void addHeaderIfNotEmpty(ArrayList items, TripDataSource messageProvider, String keyPrefix) {
        // The container chosen by keyPrefix from MessageContainerProvider, together with
        // messageProvider, fills the adapter. An adapter with a count of 0 is dropped.
        NavigationMessageAdapter adapter = new NavigationMessageAdapter<>(context, MessageContainerProvider.getInstance(context).getContainer(keyPrefix), messageProvider);
        if (adapter.getCount() <= 0) {
            adapter = null;
        }
        if (adapter == null) {
            return;
        }

        items.add(new MessageListItem(adapter));
    }

    public interface TariffListener {
    }

    /**
     * Serves the given messages by position and the group definitions as message containers.
     * getMessage throws for an out-of-range position, as List.get does.
     */
    public static final class TariffMessageSource implements TripDataSource {
        public final List<TalnolorMessage> messages;
        public final List<TariffInfoBoxGroupDef> groups;

        public TariffMessageSource(List<TalnolorMessage> messages, List<TariffInfoBoxGroupDef> groups) {
            this.messages = messages;
            this.groups = groups;
        }

        @Override
        public final int getMessageCount() {
            return messages.size();
        }

        @Override
        public final TalnolorMessage getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public final List<? extends MessageContainer2> getMessageContainers() {
            // Returns the group list itself, so changes to that list show through here.
            return groups;
        }
    }
}
