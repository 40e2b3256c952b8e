/*
 * Binds the mapbox_tooltip layout to typed final fields: a LinearLayout root holding an image,
 * title and text views, and two buttons. Both inflate overloads end in bind. bind finds each child
 * by ID and either returns a fully populated binding or throws, naming the first ID it could not
 * find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class MapboxTooltipBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a LinearLayout.
     */
    private final LinearLayout rootView;

    @NonNull
    public final Button mapboxTooltipButton;

    @NonNull
    public final ImageView mapboxTooltipImage;

    @NonNull
    public final Button mapboxTooltipInfoButton;

    @NonNull
    public final TextView mapboxTooltipText;

    @NonNull
    public final TextView mapboxTooltipTitle;

    private MapboxTooltipBinding(@NonNull LinearLayout rootView,
            @NonNull Button mapboxTooltipButton, @NonNull ImageView mapboxTooltipImage,
            @NonNull Button mapboxTooltipInfoButton, @NonNull TextView mapboxTooltipText,
            @NonNull TextView mapboxTooltipTitle) {
        this.rootView = rootView;
        this.mapboxTooltipButton = mapboxTooltipButton;
        this.mapboxTooltipImage = mapboxTooltipImage;
        this.mapboxTooltipInfoButton = mapboxTooltipInfoButton;
        this.mapboxTooltipText = mapboxTooltipText;
        this.mapboxTooltipTitle = mapboxTooltipTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapboxTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout
        // parameters. addView attaches it afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mapbox_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapboxTooltipBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. A null result breaks out of the labeled block with id
        // still naming the missing view, which the code after the block reports.
        int id;
        missingId: {
            id = R.id.mapbox_tooltip_button;
            // Lookups follow field order, so with both mapbox_tooltip_button and
            // mapbox_tooltip_title missing, the error names the button. A view found under an ID
            // but of another class throws ClassCastException at the cast.
            Button mapboxTooltipButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (mapboxTooltipButton == null) {
                break missingId;
            }

            id = R.id.mapbox_tooltip_image;
            ImageView mapboxTooltipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mapboxTooltipImage == null) {
                break missingId;
            }

            id = R.id.mapbox_tooltip_info_button;
            Button mapboxTooltipInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (mapboxTooltipInfoButton == null) {
                break missingId;
            }

            id = R.id.mapbox_tooltip_text;
            TextView mapboxTooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mapboxTooltipText == null) {
                break missingId;
            }

            id = R.id.mapbox_tooltip_title;
            TextView mapboxTooltipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mapboxTooltipTitle == null) {
                break missingId;
            }

            return new MapboxTooltipBinding((LinearLayout) rootView, mapboxTooltipButton,
                    mapboxTooltipImage, mapboxTooltipInfoButton, mapboxTooltipText,
                    mapboxTooltipTitle);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
