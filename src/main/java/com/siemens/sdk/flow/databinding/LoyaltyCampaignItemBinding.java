/*
 * Binds the views of the loyalty_campaign_item layout, among them a campaign image, title and
 * validity texts, account and counter label/value pairs and two buttons, into final typed fields
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind, or a
 * caller can pass an existing root to bind directly. bind looks each required id up in a fixed
 * order and returns a binding only if every view is present. The first id not found stops the
 * lookups and is named in a NullPointerException, so no binding with a null field is ever
 * returned.
 */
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

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so each public field refers to a view that was present under the root.
 */
public final class LoyaltyCampaignItemBinding {

    /**
     * The given root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final TextView loyaltyAccountLabelTv;

    public final LinearLayout loyaltyAccountLl;

    public final RelativeLayout loyaltyAccountValueRl;

    public final TextView loyaltyAccountValueTv;

    /**
     * Found by its own id, so it is a separate lookup from the root even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout loyaltyCampaignContent;

    public final ImageView loyaltyCampaignImage;

    public final TextView loyaltyCampaignTitleTv;

    public final TextView loyaltyCampaignValidityTv;

    public final TextView loyaltyCounterLabelTv;

    public final RelativeLayout loyaltyCounterValueRl;

    public final TextView loyaltyCounterValueTv;

    public final Button loyaltySubscribeButton;

    public final LinearLayout loyaltySubscribeLl;

    public final Button searchGroupButton;

    /**
     * Only the final return of bind calls this, after every lookup has produced a non-null view.
     */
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

    /**
     * Returns the same instance that bind received as its root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the root comes back detached and without parent layout params.
     */
    public static LoyaltyCampaignItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoyaltyCampaignItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent is still used to derive
        // fitting layout params.
        View root = inflater.inflate(R.layout.loyalty_campaign_item, parent, false);
        // Attaching is done here by hand, and it needs a non-null parent whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the lookups see the same tree in both cases.
        return bind(root);
    }

    /**
     * id is overwritten before each lookup, so a null result leaves it naming that view. For
     * example, if the account views are found but loyalty_campaign_content is not, the exception
     * names R.id.loyalty_campaign_content and the remaining lookups never run.
     */
    public static LoyaltyCampaignItemBinding bind(View rootView) {
        int id;
        // Any break in this block skips the return and lands on the error path after it.
        missingId:
        {
            id = R.id.loyalty_account_label_tv;
            // The cast expects a TextView under this id; a view of another type raises
            // ClassCastException here rather than the missing-id error.
            TextView loyaltyAccountLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyAccountLabelTv == null) {
                break missingId;
            }

            id = R.id.loyalty_account_ll;
            LinearLayout loyaltyAccountLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyAccountLl == null) {
                break missingId;
            }

            id = R.id.loyalty_account_value_rl;
            RelativeLayout loyaltyAccountValueRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyAccountValueRl == null) {
                break missingId;
            }

            id = R.id.loyalty_account_value_tv;
            TextView loyaltyAccountValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyAccountValueTv == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_content;
            ConstraintLayout loyaltyCampaignContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignContent == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_image;
            ImageView loyaltyCampaignImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignImage == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_title_tv;
            TextView loyaltyCampaignTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignTitleTv == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_validity_tv;
            TextView loyaltyCampaignValidityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignValidityTv == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_label_tv;
            TextView loyaltyCounterLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCounterLabelTv == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_value_rl;
            RelativeLayout loyaltyCounterValueRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCounterValueRl == null) {
                break missingId;
            }

            id = R.id.loyalty_counter_value_tv;
            TextView loyaltyCounterValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCounterValueTv == null) {
                break missingId;
            }

            id = R.id.loyalty_subscribe_button;
            Button loyaltySubscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loyaltySubscribeButton == null) {
                break missingId;
            }

            id = R.id.loyalty_subscribe_ll;
            LinearLayout loyaltySubscribeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyaltySubscribeLl == null) {
                break missingId;
            }

            // Looked up under the id named searchGroupButton exactly as written, unlike the
            // snake_case ids above.
            id = R.id.searchGroupButton;
            Button searchGroupButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (searchGroupButton == null) {
                break missingId;
            }

            // The root cast is not checked; a root that is not a ConstraintLayout throws
            // ClassCastException at this point.
            return new LoyaltyCampaignItemBinding((ConstraintLayout) rootView,
                    loyaltyAccountLabelTv, loyaltyAccountLl, loyaltyAccountValueRl,
                    loyaltyAccountValueTv, loyaltyCampaignContent, loyaltyCampaignImage,
                    loyaltyCampaignTitleTv, loyaltyCampaignValidityTv, loyaltyCounterLabelTv,
                    loyaltyCounterValueRl, loyaltyCounterValueTv, loyaltySubscribeButton,
                    loyaltySubscribeLl, searchGroupButton);
        }
        // Maps the numeric id left from the failed lookup to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
