/*
 * Binds the poi_marker layout, whose LinearLayout root also serves as poiCl, to a details button
 * and a name text view. bind casts the root, looks up the two children by ID in order, and throws
 * naming the first one it cannot find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class PoiMarkerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView and getRoot, not a separate child view.
     */
    @NonNull
    public final LinearLayout poiCl;

    @NonNull
    public final Button poiDetailsBtn;

    @NonNull
    public final TextView poiName;

    private PoiMarkerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout poiCl,
            @NonNull Button poiDetailsBtn, @NonNull TextView poiName) {
        this.rootView = rootView;
        this.poiCl = poiCl;
        this.poiDetailsBtn = poiDetailsBtn;
        this.poiName = poiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root the parent's layout
        // parameters. The following addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.poi_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root, so it needs no null check. A root that is not a LinearLayout
            // fails here with ClassCastException before any child lookup.
            LinearLayout poiCl = (LinearLayout) rootView;

            id = R.id.poi_details_btn;
            Button poiDetailsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (poiDetailsBtn == null) {
                break missingId;
            }

            id = R.id.poi_name;
            TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            return new PoiMarkerBinding((LinearLayout) rootView, poiCl, poiDetailsBtn, poiName);
        }
        // id still holds the ID whose lookup returned null, for example poi_name when only that
        // view is absent. Its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
