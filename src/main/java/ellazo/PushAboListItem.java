/*
 * List item that presents a push subscription's event data. It builds summary, title, icon, badge
 * and option texts from the wrapped subscription, and it decides which parts and buttons are
 * visible from the subscription's type and MainConfig flags. Interval subscriptions get the
 * interval icon and may show interval and option rows; connection subscriptions may show an
 * alternatives button. areItemsSame and areContentsSame let a list differ match items by
 * subscription id and then compare their displayed values.
 */
package ellazo;

import androidx.core.content.ContextCompat;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ConnectionOptionDescriptionProvider;
import de.talnolor.utils.PushUtils;

import java.util.Objects;

public final class PushAboListItem extends AboListItemBase<AboEventsBase> {
    public final Context context;

    public PushAboListItem(Context context, AboEventsBase abo) {
        super(abo);
        this.context = context;
    }

    @Override
    public final String getSummary() {
        // Each call rebuilds the summary from the current unread count, message count, origin,
        // destination and extra info; nothing is cached.
        return PushSummaryFormatter.format(
                context,
                false,
                data.getUnreadCount(),
                data.getMessages().size(),
                getOriginName(),
                getDestinationName(),
                getAddInfo()
        );
    }

    @Override
    public final CharSequence getTitleText() {
        return PushAboViews.describeMonitorFlags(context, data.getAbo());
    }

    @Override
    public final int getIntervalVisibility(){
        // The interval row shows only for an IntervalPushAbo whose monitor-flag description is not
        // empty.
        if (data.getAbo() instanceof IntervalPushAbo && !PushAboViews.describeMonitorFlags(context, data.getAbo()).isEmpty()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public final CharSequence getOptionsDescription() {
        // reqParams stays null for subscriptions without a request, and the provider is then built
        // with null params.
        RequestParams2 reqParams = null;

        if (data.getAbo() instanceof AboWithRequest) {
            reqParams = ((AboWithRequest) data.getAbo()).getReqParams();
        }

        ConnectionOptionDescriptionProvider descriptionProvider = new ConnectionOptionDescriptionProvider(context, reqParams);
        return OptionDescriptionView.buildDescriptionText(descriptionProvider, context.getResources());

    }

    @Override
    public final int getOptionsVisibility(){
        // Only interval subscriptions can show the options row, and the provider then decides its
        // visibility.
        if (data.getAbo() instanceof IntervalPushAbo) {
            RequestParams2 reqParams = ((IntervalPushAbo) data.getAbo()).getReqParams();
            ConnectionOptionDescriptionProvider descriptionProvider = new ConnectionOptionDescriptionProvider(context, reqParams);
            return OptionDescriptionView.getDescriptionVisibility(descriptionProvider);
        }
        return View.GONE;
    }

    @Override
    public final Drawable getIcon() {
        boolean intervalAbo = data.getAbo() instanceof IntervalPushAbo;
        return ContextCompat.getDrawable(
                context,
                intervalAbo ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection
        );
    }

    @Override
    public final String getOriginName() {
        return data.getAbo().getStartLocationName();
    }

    @Override
    public final int getProgressVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final String getDestinationName() {
        return data.getAbo().getDestinationLocationName();
    }

    @Override
    public final String getAddInfo() {
        return PushUtils.getAddInfo(context, data.getAbo());
    }

    @Override
    public final int getBadgeIconRes() {
        // Unread messages take precedence: any unread message gives the unread badge. Otherwise,
        // any message gives the read badge unless PUSH_SHOW_BADGE_FOR_READ_MESSAGE is false (it
        // defaults to true). A return of 0 means no badge.
        if (data.getUnreadCount() > 0) {
            return R.drawable.haf_ic_push_badge_unread;
        } else if (data.getMessages().size() > 0 && MainConfig.instance.getBoolean("PUSH_SHOW_BADGE_FOR_READ_MESSAGE", true)) {
            return R.drawable.haf_ic_push_badge_read;
        }
        return 0;
    }

    @Override
    public final boolean hasMessages() {
        return data.getMessages().size() > 0;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final boolean showDeleteButton() {
        // The delete button stays hidden unless the config enables it; it defaults to false.
        return MainConfig.instance.getBoolean("PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON", false);
    }

    @Override
    public final boolean showAlternativesButton() {
        // The alternatives button applies only to connection subscriptions and is on by default.
        return (data.getAbo() instanceof ConnectionPushAbo)
                && MainConfig.instance.getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true);
    }

    @Override
    public final boolean showRouteButton() {
        return data.getAbo() instanceof AboWithRequest;
    }

    @Override
    public final boolean showPushOptions() {
        // Options are hidden only for a connection subscription when PUSH_HIDE_SINGLE_PUSH_OPTIONS
        // is true; every other case shows them.
        return (!(data.getAbo() instanceof ConnectionPushAbo))
                || !(MainConfig.instance.getBoolean("PUSH_HIDE_SINGLE_PUSH_OPTIONS", false));
    }

    @Override
    public final boolean areItemsSame(ItemDiffer.Item other) {
        if (!(other instanceof PushAboListItem)) {
            return false;
        }

        // Identity is the subscription id, so this item's subscription must have a non-null id.
        return data.getAbo().getId().equals(((PushAboListItem) other).data.getAbo().getId());
    }

    @Override
    public final boolean areContentsSame(ItemDiffer.Item other) {
        if (!(other instanceof PushAboListItem)) {
            return false;
        }

        PushAboListItem b = (PushAboListItem) other;
        // Contents match only if the title, badge resource, extra info and the base class
        // comparison all agree. A read item gaining an unread message therefore changes its badge
        // and counts as changed.
        return Objects.equals(getTitleText(), b.getTitleText())
                && Objects.equals(getBadgeIconRes(), b.getBadgeIconRes())
                && Objects.equals(getAddInfo(), b.getAddInfo())
                && super.areContentsSame(b);
    }
}
