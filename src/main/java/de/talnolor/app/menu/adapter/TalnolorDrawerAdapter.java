/*
 * Adapts the drawer's entry list to RecyclerView rows. The constructor subscribes an
 * EntryListUpdater to DrawerEntryHolder; each list it receives is flattened into items, with the
 * children of expanded entries placed right after their parent and their row positions recorded in
 * expandedPositions. DiffUtil then turns the change into row notifications. getItemViewType
 * encodes each row's layout as an EntryViewType ordinal plus a child flag, onCreateViewHolder
 * decodes it, and onBindViewHolder fills the row from whichever entry interfaces it implements,
 * marking the row whose tag equals activeItemTag as activated.
 */
package de.talnolor.app.menu.adapter;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DefaultEntry;
import de.talnolor.app.menu.entries.DividerLineEntry;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.HeadlineEntry;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.proguard.Keep;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.DrawerItemViewHolder;
import ellazo.EntryViewType;
import ellazo.ExpandClickListener;
import ellazo.ListDiffCallback;
import ellazo.MarkedEntryViewHolder;
import ellazo.ViewCompatHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class TalnolorDrawerAdapter extends RecyclerView.Adapter<DrawerItemViewHolder> {

    /**
     * Flattened rows: top-level entries plus the children of expanded entries, rebuilt only by
     * EntryListUpdater.
     */
    public final ArrayList<NavigationMenuEntry> items = new ArrayList<>();
    /**
     * Bit i set means row i is a child of an expanded entry.
     */
    public final BitSet expandedPositions = new BitSet();

    public String activeItemTag;

    public final OnEntryClickListener entryClickListener;

    @Keep
    private final EntryListUpdater entryListObserver;

    public TalnolorDrawerAdapter(OnEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
        this.entryListObserver = new EntryListUpdater(this);
        // observeEntries delivers the current list right away, so items is filled before the
        // constructor returns.
        DrawerEntryHolder.getInstance().observeEntries(entryListObserver);
    }

    public List<NavigationMenuEntry> getEntries() {
        // Reads from the shared holder, not from items, so the result holds none of the child rows
        // added for expansion.
        return new ArrayList<>(DrawerEntryHolder.getInstance().getEntries());
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        // Writes to the shared holder only; items changes when the updater receives a list.
        DrawerEntryHolder.getInstance().setEntries(new ArrayList<>(entries));
    }

    public void setActiveItemTag(String tag) {
        String prevTag = this.activeItemTag;
        int prevPos = RecyclerView.NO_POSITION;
        int nextPos = RecyclerView.NO_POSITION;
        // One pass finds both rows; if a tag appears more than once the last match wins, and a
        // null previous tag never matches.
        for (int i = 0; i < items.size(); i++) {
            NavigationMenuEntry item = items.get(i);
            if (item.getTag().equals(prevTag)) {
                prevPos = i;
            }
            if (item.getTag().equals(tag)) {
                nextPos = i;
            }
        }
        // Assigned before notifying so the rebound rows compare against the new tag.
        this.activeItemTag = tag;
        // Example: the active tag moves from row 3 to row 5, so both rows rebind; setting the same
        // tag again gives equal positions and no notification.
        if (prevPos != nextPos) {
            if (prevPos != RecyclerView.NO_POSITION) {
                notifyItemChanged(prevPos);
            }
            if (nextPos != RecyclerView.NO_POSITION) {
                notifyItemChanged(nextPos);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        NavigationMenuEntry entry = items.get(position);
        EntryViewType viewType;
        // Checks run in this order, so an entry implementing several of these types takes the
        // first match's layout; any other type throws.
        if (entry instanceof DefaultEntry) {
            viewType = EntryViewType.LAYOUT_ID_ITEM;
        } else if (entry instanceof DividerLineEntry) {
            viewType = EntryViewType.LAYOUT_ID_DIVIDER;
        } else if (entry instanceof ExpandableEntry) {
            viewType = EntryViewType.LAYOUT_ID_EXPANDABLE;
        } else if (entry instanceof HeadlineEntry) {
            viewType = EntryViewType.LAYOUT_ID_HEADLINE;
        } else {
            throw new IllegalArgumentException("Unknown entry type " + entry.getClass().getSimpleName());
        }
        int value = viewType.ordinal();
        // flag 0x8000 marks child entries of an expanded entry
        if (expandedPositions.get(position)) {
            // Example: a child row whose type has ordinal 3 yields 0x8003; onCreateViewHolder
            // strips the bit again.
            value |= 0x8000;
        }
        return value;
    }

    @NonNull
    @Override
    public DrawerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Clears the child flag to recover the EntryViewType ordinal, then rejects values outside
        // the enum.
        int type = viewType & ~0x8000;
        if (type < 0 || type >= EntryViewType.values().length) {
            throw new IllegalArgumentException("unknown view type " + type);
        }
        EntryViewType entryViewType = EntryViewType.values()[type];
        // Child rows get MarkedEntryViewHolder with the same layout; top-level rows get the plain
        // holder.
        if ((viewType & 0x8000) == 0x8000) {
            return new MarkedEntryViewHolder(this, parent, entryViewType.layoutId);
        }
        return new DrawerItemViewHolder(this, parent, entryViewType.layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerItemViewHolder holder, int position) {
        NavigationMenuEntry entry = items.get(position);
        Context ctx = holder.itemView.getContext();
        // With no Context nothing is rebound and the recycled view keeps its previous contents.
        if (ctx != null) {
            Drawable bgDrawable = entry.getBackground(ctx);
            if (bgDrawable != null && bgDrawable.getConstantState() != null) {
                // A new Drawable from the constant state gives this view its own instance instead
                // of the one the entry returned; a drawable without constant state is dropped,
                // clearing the background.
                bgDrawable = bgDrawable.getConstantState().newDrawable();
            } else {
                bgDrawable = null;
            }
            holder.itemView.setBackground(bgDrawable);
            if (entry instanceof TextualMenuEntry && holder.titleView != null) {
                TextualMenuEntry textualMenuEntry = (TextualMenuEntry) entry;
                holder.titleView.setText(textualMenuEntry.getTitle(ctx));
                holder.titleView.setTextColor(textualMenuEntry.getTitleTextColor(ctx));
                ViewCompatHelper.setHeading(holder.titleView, (entry instanceof HeadlineEntry));
                ViewCompat.setScreenReaderFocusable(holder.titleView, true);
            }
            if (entry instanceof IconizedMenuEntry && holder.iconView != null) {
                IconizedMenuEntry iconizedMenuEntry = (IconizedMenuEntry) entry;
                Drawable icon = iconizedMenuEntry.getIcon(ctx);
                if (icon != null && icon.getConstantState() != null) {
                    icon = icon.getConstantState().newDrawable();
                } else {
                    icon = null;
                }
                holder.iconView.setImageDrawable(icon);
                // The icon view is hidden whenever no usable drawable remains, including one
                // without constant state.
                ViewUtils.setVisible(holder.iconView, icon != null);
            }
            if (entry instanceof ClickableMenuEntry) {
                // setOnClickListener makes a view clickable, so the setClickable call afterwards
                // is what keeps a non-clickable entry inert.
                holder.itemView.setOnClickListener(((ClickableMenuEntry) entry).isClickable() ? new EntryClickListener(holder.adapterRef, ((ClickableMenuEntry) entry)) : null);
                holder.itemView.setClickable(((ClickableMenuEntry) entry).isClickable());
            } else {
                holder.itemView.setClickable(false);
            }
            if (entry instanceof ExpandableEntry && holder.expandIcon != null) {
                ExpandableEntry expandableEntry = (ExpandableEntry) entry;
                holder.expandIcon.setImageDrawable(expandableEntry.getExpandIndicator(ctx));
                holder.expandIcon.setOnClickListener(new ExpandClickListener(holder.adapterRef, expandableEntry));
            }
            if (entry instanceof MarkerEntry) {
                MarkerEntry markerEntry = (MarkerEntry) entry;
                // Highlighting overrides the title color set above and swaps in the fixed
                // highlight icon.
                if (markerEntry.isHighlighted()) {
                    if (holder.titleView != null) {
                        holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.getContext(), de.talnolor.android.R.color.haf_drawer_text_push_highlight));
                    }
                    ViewUtils.setImageResource(holder.iconView, de.talnolor.android.R.drawable.haf_menu_push_highlight);
                } else {
                    if (holder.titleView != null) {
                        holder.titleView.setTextColor(markerEntry.getTitleTextColor(ctx));
                    }
                    Drawable icon = markerEntry.getIcon(ctx);
                    if (icon != null && icon.getConstantState() != null) {
                        icon = icon.getConstantState().newDrawable();
                    } else {
                        icon = null;
                    }
                    ViewUtils.setImageDrawable(holder.iconView, icon);
                }
                if (holder.badgeView != null) {
                    // Badge states: 1 shows the unread badge, 2 the read badge unless
                    // PUSH_SHOW_BADGE_FOR_READ_MESSAGE is false, 3 hides it; any other value
                    // leaves the badge as the recycled view had it.
                    switch (markerEntry.getBadgeState()) {
                        case 1:
                            holder.badgeView.setBackgroundResource(de.talnolor.android.R.drawable.haf_ic_push_badge_unread);
                            holder.badgeView.setVisibility(View.VISIBLE);
                            // Content descriptions change with the badge so screen readers
                            // announce the same state that is drawn.
                            holder.badgeView.setContentDescription(holder.badgeView.getContext().getString(de.talnolor.android.R.string.haf_descr_push_new_messages_available));
                            break;
                        case 2:
                            if (MainConfig.instance.getBoolean("PUSH_SHOW_BADGE_FOR_READ_MESSAGE", true)) {
                                holder.badgeView.setBackgroundResource(de.talnolor.android.R.drawable.haf_ic_push_badge_read);
                                holder.badgeView.setVisibility(View.VISIBLE);
                                holder.badgeView.setContentDescription(holder.badgeView.getContext().getString(de.talnolor.android.R.string.haf_descr_push_messages_available));
                            } else {
                                holder.badgeView.setVisibility(View.GONE);
                                holder.badgeView.setContentDescription(null);
                            }
                            break;
                        case 3:
                            holder.badgeView.setVisibility(View.GONE);
                            holder.badgeView.setContentDescription(null);
                            break;
                    }
                }
            } else if (holder.badgeView != null) {
                // Non-marker rows hide any badge the recycled view may still show.
                holder.badgeView.setVisibility(View.GONE);
            }
            TalnolorDrawerAdapter adapter = holder.adapterRef.get();
            // Read through the holder's weak adapter reference; if that adapter is gone the row is
            // shown as not activated.
            holder.itemView.setActivated(adapter != null && entry.getTag().equals(adapter.activeItemTag));
        }
    }

    public interface OnEntryClickListener {
        void onEntryClicked(Context context, ClickableMenuEntry entry);
    }

    public static final class EntryListUpdater implements DrawerEntryHolder.EntryListObserver {
        /**
         * Weak, so the long-lived DrawerEntryHolder singleton cannot keep a discarded adapter
         * alive.
         */
        public final WeakReference<TalnolorDrawerAdapter> adapterRef;

        public EntryListUpdater(TalnolorDrawerAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public final void onEntryListChanged(List<NavigationMenuEntry> entries) {
            TalnolorDrawerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // calculate item changes
            List<NavigationMenuEntry> oldItems = new ArrayList<>(adapter.items);
            // This is adapter.items itself, which is cleared next, so the old rows had to be
            // copied above; without that copy the diff would compare the new list with itself.
            List<NavigationMenuEntry> newItems = adapter.items;
            newItems.clear();
            // Bits are rebuilt from scratch because child positions shift whenever the list
            // changes.
            adapter.expandedPositions.clear();
            for (NavigationMenuEntry entry : entries) {
                newItems.add(entry);
                if (entry instanceof ExpandableEntry) {
                    ExpandableEntry expandableEntry = (ExpandableEntry) entry;
                    if (expandableEntry.isExpanded()) {
                        // Children go directly after their parent. Example: expanded A with two
                        // children, then B, gives A, c1, c2, B; position is 1 and bits 1 and 2 are
                        // set, since the end index 3 is exclusive.
                        int position = newItems.size();
                        newItems.addAll(expandableEntry.getChildren());
                        adapter.expandedPositions.set(position, newItems.size());
                    }
                }
            }
            ListDiffCallback diffCallback = new ListDiffCallback(oldItems, newItems);
            // DiffUtil compares the snapshot with the rebuilt rows and sends the resulting insert,
            // remove, move and change calls to this adapter.
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }
    }
}
