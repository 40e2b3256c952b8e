/*
 * Binds the loyalty_voucher_list_item layout, whose root is a ConstraintLayout, to typed fields.
 * These cover a guideline, three text views, a label image, an inner content layout and a
 * TicketView. inflate builds the view tree and passes its root to bind, which resolves each child
 * by ID before the private constructor stores them. loyVoucherListCl is not looked up: it is the
 * root itself, so it and getRoot refer to the same object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;
import com.vipulasri.ticketview.TicketView;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyVoucherListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView loyVoucherCampaignName;

    @NonNull
    public final TextView loyVoucherDescription;

    @NonNull
    public final TextView loyVoucherDetails;

    @NonNull
    public final ImageView loyVoucherLabelIv;

    /**
     * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout loyVoucherListCl;

    @NonNull
    public final ConstraintLayout ticketContent;

    @NonNull
    public final TicketView ticketView;

    private LoyaltyVoucherListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull TextView loyVoucherCampaignName,
            @NonNull TextView loyVoucherDescription, @NonNull TextView loyVoucherDetails,
            @NonNull ImageView loyVoucherLabelIv, @NonNull ConstraintLayout loyVoucherListCl,
            @NonNull ConstraintLayout ticketContent, @NonNull TicketView ticketView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.loyVoucherCampaignName = loyVoucherCampaignName;
        this.loyVoucherDescription = loyVoucherDescription;
        this.loyVoucherDetails = loyVoucherDetails;
        this.loyVoucherLabelIv = loyVoucherLabelIv;
        this.loyVoucherListCl = loyVoucherListCl;
        this.ticketContent = ticketContent;
        this.ticketView = ticketView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltyVoucherListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets the parent supply layout parameters.
        // addView then attaches the root, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loyalty_voucher_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyVoucherListItemBinding bind(@NonNull View rootView) {
        // id tracks the ID currently being looked up. When a lookup returns null, the break exits
        // with id still set to it, which the code after the block reports.
        int id;
        missingId: {
            id = R.id.guideline;
            // The order of lookups decides which missing ID is reported: with both guideline and
            // ticketView absent, the error names guideline.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.loy_voucher_campaign_name;
            TextView loyVoucherCampaignName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherCampaignName == null) {
                break missingId;
            }

            id = R.id.loy_voucher_description;
            TextView loyVoucherDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherDescription == null) {
                break missingId;
            }

            id = R.id.loy_voucher_details;
            TextView loyVoucherDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherDetails == null) {
                break missingId;
            }

            id = R.id.loy_voucher_label_iv;
            ImageView loyVoucherLabelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherLabelIv == null) {
                break missingId;
            }

            // The root cannot be missing, so there is no null check here. A root that is not a
            // ConstraintLayout throws ClassCastException instead.
            ConstraintLayout loyVoucherListCl = (ConstraintLayout) rootView;

            id = R.id.ticket_content;
            ConstraintLayout ticketContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketContent == null) {
                break missingId;
            }

            id = R.id.ticketView;
            TicketView ticketView = (TicketView) ViewBindings.findChildViewById(rootView, id);
            if (ticketView == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so it and loyVoucherListCl end up as the
            // same view.
            return new LoyaltyVoucherListItemBinding((ConstraintLayout) rootView, guideline,
                    loyVoucherCampaignName, loyVoucherDescription, loyVoucherDetails,
                    loyVoucherLabelIv, loyVoucherListCl, ticketContent, ticketView);
        }
        // The numeric ID is converted to its resource name so the exception message says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
