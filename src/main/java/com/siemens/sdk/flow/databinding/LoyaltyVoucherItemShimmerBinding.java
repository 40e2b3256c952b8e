/*
 * Wraps the root ConstraintLayout of the loyalty_voucher_item_shimmer layout in a ViewBinding that
 * exposes no child views. Both inflate overloads end in bind, which rejects null and casts the
 * root, so getRoot hands back the same view that was inflated.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class LoyaltyVoucherItemShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private LoyaltyVoucherItemShimmerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyVoucherItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltyVoucherItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters without
        // attaching the view. Attaching is left to addView, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.loyalty_voucher_item_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyVoucherItemShimmerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LoyaltyVoucherItemShimmerBinding(
                (ConstraintLayout) rootView);
    }
}
