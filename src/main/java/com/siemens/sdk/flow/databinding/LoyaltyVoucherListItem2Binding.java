/*
 * Binds the loyalty_voucher_list_item2 layout, whose root is a CardView, to typed fields for its
 * ten named child views. Callers either inflate the layout through an inflate overload or pass an
 * existing view to bind. Both paths end in bind, which looks up every child by ID and only then
 * builds the instance through the private constructor. The fields are final and set once, so a
 * binding stays tied to the view tree it was created from. A layout lacking any required ID fails
 * at bind time rather than when a field is later used.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyVoucherListItem2Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to CardView, so the layout's root must be
     * a CardView.
     */
    private final CardView rootView;

    @NonNull
    public final TextView loyVoucherCampaignName;

    @NonNull
    public final TextView loyVoucherCode;

    @NonNull
    public final TextView loyVoucherDescription;

    @NonNull
    public final TextView loyVoucherDetails;

    @NonNull
    public final TextView loyVoucherDistance;

    @NonNull
    public final ShapeableImageView loyVoucherLabelIv;

    @NonNull
    public final LinearLayout loyVoucherLl;

    @NonNull
    public final RelativeLayout loyVoucherRl;

    @NonNull
    public final TextView loyVoucherStatus;

    @NonNull
    public final TextView loyVoucherValue;

    /**
     * Reached only from bind, which has already checked every argument against null.
     */
    private LoyaltyVoucherListItem2Binding(@NonNull CardView rootView,
            @NonNull TextView loyVoucherCampaignName, @NonNull TextView loyVoucherCode,
            @NonNull TextView loyVoucherDescription, @NonNull TextView loyVoucherDetails,
            @NonNull TextView loyVoucherDistance, @NonNull ShapeableImageView loyVoucherLabelIv,
            @NonNull LinearLayout loyVoucherLl, @NonNull RelativeLayout loyVoucherRl,
            @NonNull TextView loyVoucherStatus, @NonNull TextView loyVoucherValue) {
        this.rootView = rootView;
        this.loyVoucherCampaignName = loyVoucherCampaignName;
        this.loyVoucherCode = loyVoucherCode;
        this.loyVoucherDescription = loyVoucherDescription;
        this.loyVoucherDetails = loyVoucherDetails;
        this.loyVoucherDistance = loyVoucherDistance;
        this.loyVoucherLabelIv = loyVoucherLabelIv;
        this.loyVoucherLl = loyVoucherLl;
        this.loyVoucherRl = loyVoucherRl;
        this.loyVoucherStatus = loyVoucherStatus;
        this.loyVoucherValue = loyVoucherValue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltyVoucherListItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout
        // parameters. The separate addView then attaches it, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.loyalty_voucher_list_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyVoucherListItem2Binding bind(@NonNull View rootView) {
        // id holds the ID being searched at each step. When a lookup returns null, the break
        // leaves the labeled block with id still naming that view, and the code after the block
        // turns it into the error message.
        int id;
        missingId: {
            id = R.id.loy_voucher_campaign_name;
            // Lookups run in field order, so when several IDs are missing only the first is
            // reported. A view that has the right ID but a different class fails the cast with
            // ClassCastException instead.
            TextView loyVoucherCampaignName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherCampaignName == null) {
                break missingId;
            }

            id = R.id.loy_voucher_code;
            TextView loyVoucherCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherCode == null) {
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

            id = R.id.loy_voucher_distance;
            TextView loyVoucherDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherDistance == null) {
                break missingId;
            }

            id = R.id.loy_voucher_label_iv;
            ShapeableImageView loyVoucherLabelIv = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherLabelIv == null) {
                break missingId;
            }

            id = R.id.loy_voucher_ll;
            LinearLayout loyVoucherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherLl == null) {
                break missingId;
            }

            id = R.id.loy_voucher_rl;
            RelativeLayout loyVoucherRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherRl == null) {
                break missingId;
            }

            id = R.id.loy_voucher_status;
            TextView loyVoucherStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherStatus == null) {
                break missingId;
            }

            id = R.id.loy_voucher_value;
            TextView loyVoucherValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherValue == null) {
                break missingId;
            }

            // Reached only after all ten lookups have returned non-null views.
            return new LoyaltyVoucherListItem2Binding((CardView) rootView, loyVoucherCampaignName,
                    loyVoucherCode, loyVoucherDescription, loyVoucherDetails, loyVoucherDistance,
                    loyVoucherLabelIv, loyVoucherLl, loyVoucherRl, loyVoucherStatus,
                    loyVoucherValue);
        }
        // getResourceName turns the numeric ID into its resource name. For example, a layout
        // without loy_voucher_status ends in a NullPointerException naming that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
