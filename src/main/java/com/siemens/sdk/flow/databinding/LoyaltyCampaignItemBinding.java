package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import ellazo.ViewUtils2;

/**
 * Holds the fourteen required views of loyalty_campaign_item; all are non-null once bind returns.
 */
public final class LoyaltyCampaignItemBinding {

    private final ConstraintLayout rootView;

    public final TextView loyaltyAccountLabelTv;

    public final LinearLayout loyaltyAccountLl;

    public final RelativeLayout loyaltyAccountValueRl;

    public final TextView loyaltyAccountValueTv;

    public final ConstraintLayout loyaltyCampaignContent;

    public final ImageView loyaltyCampaignImage;

    public final TextView loyaltyCampaignTitleTv;

    public final TextView loyaltyCampaignValidityTv;

    public final TextView loyaltyCounterLabelTv;

    public final RelativeLayout loyaltyCounterValueRl;

    public final TextView loyaltyCounterValueTv;

    public final Button loyaltySubscribeButton;

    public final LinearLayout loyaltySubscribeLl;

    /**
     * Bound from the id searchGroupButton, whose camel-case spelling differs from the snake-case
     * ids of the other views; renaming it in the layout breaks this lookup.
     */
    public final Button searchGroupButton;

    private LoyaltyCampaignItemBinding(ConstraintLayout rootView,
            TextView loyaltyAccountLabelTv, LinearLayout loyaltyAccountLl,
            RelativeLayout loyaltyAccountValueRl,
            TextView loyaltyAccountValueTv,
            ConstraintLayout loyaltyCampaignContent,
            ImageView loyaltyCampaignImage, TextView loyaltyCampaignTitleTv,
            TextView loyaltyCampaignValidityTv,
            TextView loyaltyCounterLabelTv,
            RelativeLayout loyaltyCounterValueRl,
            TextView loyaltyCounterValueTv, Button loyaltySubscribeButton,
            LinearLayout loyaltySubscribeLl, Button searchGroupButton) {
        this.rootView = rootView;
        this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
        this.loyaltyAccountLl = loyaltyAccountLl;
        this.loyaltyAccountValueRl = loyaltyAccountValueRl;
        this.loyaltyAccountValueTv = loyaltyAccountValueTv;
        this.loyaltyCampaignContent = loyaltyCampaignContent;
        this.loyaltyCampaignImage = loyaltyCampaignImage;
        this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
        this.loyaltyCampaignValidityTv = loyaltyCampaignValidityTv;
        this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
        this.loyaltyCounterValueRl = loyaltyCounterValueRl;
        this.loyaltyCounterValueTv = loyaltyCounterValueTv;
        this.loyaltySubscribeButton = loyaltySubscribeButton;
        this.loyaltySubscribeLl = loyaltySubscribeLl;
        this.searchGroupButton = searchGroupButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * attached.
     */
    public static LoyaltyCampaignItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoyaltyCampaignItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so bind always receives the layout root; attaching is
        // done manually below when asked for.
        View root = inflater.inflate(R.layout.loyalty_campaign_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null or this
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required id in order and stops at the first absent one, so the exception names
     * only that view even if more are missing.
     */
    public static LoyaltyCampaignItemBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Every break to this label skips the return and falls through to the exception below.
        missingId:
        {
            id = R.id.loyalty_account_label_tv;
            TextView loyaltyAccountLabelTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyAccountLabelTv == null) {
                break missingId;
            }

            id = R.id.loyalty_account_ll;
            LinearLayout loyaltyAccountLl = (LinearLayout) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyAccountLl == null) {
                break missingId;
            }

            id = R.id.loyalty_account_value_rl;
            RelativeLayout loyaltyAccountValueRl = (RelativeLayout) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyAccountValueRl == null) {
                break missingId;
            }

            id = R.id.loyalty_account_value_tv;
            TextView loyaltyAccountValueTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyAccountValueTv == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_content;
            ConstraintLayout loyaltyCampaignContent = (ConstraintLayout) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCampaignContent == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_image;
            ImageView loyaltyCampaignImage = (ImageView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCampaignImage == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_title_tv;
            TextView loyaltyCampaignTitleTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCampaignTitleTv == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_validity_tv;
            TextView loyaltyCampaignValidityTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCampaignValidityTv == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_label_tv;
            TextView loyaltyCounterLabelTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCounterLabelTv == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_value_rl;
            RelativeLayout loyaltyCounterValueRl = (RelativeLayout) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCounterValueRl == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_value_tv;
            TextView loyaltyCounterValueTv = (TextView) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltyCounterValueTv == null) {
                break missingId;
            }

            id = R.id.loyalty_subscribe_button;
            Button loyaltySubscribeButton = (Button) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltySubscribeButton == null) {
                break missingId;
            }

            id = R.id.loyalty_subscribe_ll;
            LinearLayout loyaltySubscribeLl = (LinearLayout) ViewUtils2.findChildViewById(id, rootView);
            if (loyaltySubscribeLl == null) {
                break missingId;
            }

            id = R.id.searchGroupButton;
            Button searchGroupButton = (Button) ViewUtils2.findChildViewById(id, rootView);
            if (searchGroupButton == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a ConstraintLayout; that
            // failure does not go through the missing-id path.
            return new LoyaltyCampaignItemBinding((ConstraintLayout) rootView,
                    loyaltyAccountLabelTv, loyaltyAccountLl, loyaltyAccountValueRl,
                    loyaltyAccountValueTv, loyaltyCampaignContent, loyaltyCampaignImage,
                    loyaltyCampaignTitleTv, loyaltyCampaignValidityTv, loyaltyCounterLabelTv,
                    loyaltyCounterValueRl, loyaltyCounterValueTv, loyaltySubscribeButton,
                    loyaltySubscribeLl, searchGroupButton);
        }
        // Turns the missing numeric id into its resource name so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
