/*
 * Binds the three views of the loyalty_balance_banner layout, an icon and two labels under a
 * RelativeLayout root, into final typed fields. inflate creates the layout and passes the root to
 * bind. bind looks up each id in turn and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyBalanceBannerBinding {

    /**
     * bind casts the given root to RelativeLayout, so this is the same object getRoot returns.
     */
    private final RelativeLayout rootView;

    public final ImageView conMainLoyaltyPlaceholderBalanceIcon;

    public final TextView conMainLoyaltyPlaceholderBalanceLabel;

    public final TextView conMainLoyaltyPlaceholderBalanceLabelValue;

    private LoyaltyBalanceBannerBinding(RelativeLayout rootView,
            ImageView conMainLoyaltyPlaceholderBalanceIcon,
            TextView conMainLoyaltyPlaceholderBalanceLabel,
            TextView conMainLoyaltyPlaceholderBalanceLabelValue) {
        this.rootView = rootView;
        this.conMainLoyaltyPlaceholderBalanceIcon = conMainLoyaltyPlaceholderBalanceIcon;
        this.conMainLoyaltyPlaceholderBalanceLabel = conMainLoyaltyPlaceholderBalanceLabel;
        this.conMainLoyaltyPlaceholderBalanceLabelValue = conMainLoyaltyPlaceholderBalanceLabelValue;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LoyaltyBalanceBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoyaltyBalanceBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent, when given, only shapes the layout params.
        View root = inflater.inflate(R.layout.loyalty_balance_banner, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the view being looked up; on a null result the break leaves it naming that view,
     * so the error reports the first missing id of the three.
     */
    public static LoyaltyBalanceBannerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.con_main_loyalty_placeholder_balance_icon;
            ImageView conMainLoyaltyPlaceholderBalanceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (conMainLoyaltyPlaceholderBalanceIcon == null) {
                break missingId;
            }

            id = R.id.con_main_loyalty_placeholder_balance_label;
            TextView conMainLoyaltyPlaceholderBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (conMainLoyaltyPlaceholderBalanceLabel == null) {
                break missingId;
            }

            id = R.id.con_main_loyalty_placeholder_balance_label_value;
            TextView conMainLoyaltyPlaceholderBalanceLabelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (conMainLoyaltyPlaceholderBalanceLabelValue == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new LoyaltyBalanceBannerBinding((RelativeLayout) rootView,
                    conMainLoyaltyPlaceholderBalanceIcon, conMainLoyaltyPlaceholderBalanceLabel,
                    conMainLoyaltyPlaceholderBalanceLabelValue);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
