package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

/**
 * Wraps the root ConstraintLayout of the poi_item_shimmer layout in a ViewBinding with no child
 * fields; inflate passes the new root to bind, which checks it for null and casts it.
 */
public final class PoiItemShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private PoiItemShimmerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters without the view being attached; attaching happens via
        // addView, so attachToParent true with a null parent cannot work.
        View root = inflater.inflate(R.layout.poi_item_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiItemShimmerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PoiItemShimmerBinding(
                (ConstraintLayout) rootView);
    }
}
