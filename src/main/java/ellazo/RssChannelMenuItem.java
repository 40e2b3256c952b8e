/*
 * Shows an RSS channel with its items as an entry in a menu list. Title and description are HTML
 * converted to plain text, and the channel draws the icon given an inactive RSS drawable resource.
 * An unread badge appears when the unread count is above zero. The label and info texts are null,
 * with both visibilities returning 8. List diffing treats items with the same channel id as the
 * same entry, and as unchanged when their badges match and the base content check agrees.
 */
package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import de.talnolor.android.R;
import de.talnolor.data.rss.RssChannelWithItems;

import java.util.Objects;

public final class RssChannelMenuItem extends DataMenuItem<RssChannelWithItems> {
    public final RssChannelWithItems channel;
    public final Context context;

    public RssChannelMenuItem(Context context, RssChannelWithItems channel) {
        super(channel);
        this.context = context;
        this.channel = channel;
    }

    @Override
    public boolean isContentSame(MenuList.Item item) {
        if (!(item instanceof RssChannelMenuItem)) {
            return false;
        }
        // The badge resource is compared before the base check, so a channel going from 0 to 2
        // unread changes from 0 to the unread drawable and counts as changed content.
        return Objects.equals(Integer.valueOf(getBadgeIconRes()), Integer.valueOf(((RssChannelMenuItem) item).getBadgeIconRes())) && super.isContentSame(item);
    }

    @Override
    public boolean isSameItem(MenuList.Item item) {
        if (!(item instanceof RssChannelMenuItem)) {
            return false;
        }
        // Identity rests on the channel id alone, so a channel whose name or items changed is
        // still the same entry, and isContentSame decides whether it is redrawn.
        return this.data.getChannel().getId().equals(((RssChannelWithItems) ((RssChannelMenuItem) item).data).getChannel().getId());
    }

    @Override
    public String getAnnotationText() {
        return null;
    }

    @Override
    public CharSequence getLabelText() {
        return null;
    }

    @Override
    public int getLabelVisibility() {
        return 8;
    }

    @Override
    public Drawable getIcon() {
        return this.channel.getChannel().getIconDrawable(this.context, R.drawable.haf_menu_rss_inactive);
    }

    @Override
    public String getContentDescription() {
        // The spoken description combines the unread count, the total number of items and the
        // plain-text title and description.
        return ContentDescriptionBuilder.build(this.context, true, ((RssChannelWithItems) this.data).getUnreadCount(), ((RssChannelWithItems) this.data).getItems().size(), null, getTitle(), getDescription());
    }

    @Override
    public int getBadgeIconRes() {
        // 0 stands for no badge resource, which keeps this consistent with hasBadge for the same
        // unread count.
        return ((RssChannelWithItems) this.data).getUnreadCount() > 0 ? R.drawable.haf_ic_push_badge_unread : 0;
    }

    @Override
    public CharSequence getInfoText() {
        return null;
    }

    @Override
    public int getInfoVisibility() {
        return 8;
    }

    @Override
    public String getTitle() {
        // Names may contain HTML; converting and then taking toString strips tags and decodes
        // entities, so "A &amp; B" becomes "A & B".
        return Html.fromHtml(((RssChannelWithItems) this.data).getChannel().getName(), 0).toString();
    }

    @Override
    public String getDescription() {
        String description = ((RssChannelWithItems) this.data).getChannel().getDescription();
        // A missing description stays null instead of being passed to Html.fromHtml.
        if (description == null) {
            return null;
        }
        return Html.fromHtml(description, 0).toString();
    }

    @Override
    public int getDescriptionLines() {
        return 1;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean showsIcon() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean hasBadge() {
        return ((RssChannelWithItems) this.data).getUnreadCount() > 0;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }
}
