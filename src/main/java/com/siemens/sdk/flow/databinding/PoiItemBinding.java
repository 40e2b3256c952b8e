/*
 * Binds the poi_item layout, whose root is a CardView, to typed fields for ten child views. These
 * are text views for category, date, description, distance, name and type, a favorite button, an
 * image, and two inner ConstraintLayouts. Both inflate overloads end in bind. bind resolves every
 * child by ID and only then calls the private constructor, so an instance either has all fields
 * set or is never created. The fields are final, so a binding stays tied to the view tree it was
 * built from.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class PoiItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to CardView, so the layout root must be a
     * CardView.
     */
    private final CardView rootView;

    @NonNull
    public final TextView poiCategory;

    @NonNull
    public final ConstraintLayout poiCl;

    @NonNull
    public final TextView poiDate;

    @NonNull
    public final TextView poiDescription;

    @NonNull
    public final TextView poiDistance;

    @NonNull
    public final Button poiFavoriteBtn;

    @NonNull
    public final ImageView poiImage;

    @NonNull
    public final ConstraintLayout poiInformation;

    @NonNull
    public final TextView poiName;

    @NonNull
    public final TextView poiType;

    /**
     * Reached only from bind, after every argument has been checked against null.
     */
    private PoiItemBinding(@NonNull CardView rootView, @NonNull TextView poiCategory,
            @NonNull ConstraintLayout poiCl, @NonNull TextView poiDate,
            @NonNull TextView poiDescription, @NonNull TextView poiDistance,
            @NonNull Button poiFavoriteBtn, @NonNull ImageView poiImage,
            @NonNull ConstraintLayout poiInformation, @NonNull TextView poiName,
            @NonNull TextView poiType) {
        this.rootView = rootView;
        this.poiCategory = poiCategory;
        this.poiCl = poiCl;
        this.poiDate = poiDate;
        this.poiDescription = poiDescription;
        this.poiDistance = poiDistance;
        this.poiFavoriteBtn = poiFavoriteBtn;
        this.poiImage = poiImage;
        this.poiInformation = poiInformation;
        this.poiName = poiName;
        this.poiType = poiType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but without attaching lets the parent supply layout parameters.
        // addView then attaches the root, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.poi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. A null result breaks out of the
        // labeled block with id unchanged, and the code after it names that view in the exception.
        int id;
        missingId: {
            id = R.id.poi_category;
            // Lookups follow field order, from poi_category to poi_type. For example, with both
            // poi_date and poi_name absent, the error names poi_date. A found view of the wrong
            // class fails the cast with ClassCastException.
            TextView poiCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiCategory == null) {
                break missingId;
            }

            id = R.id.poi_cl;
            ConstraintLayout poiCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiCl == null) {
                break missingId;
            }

            id = R.id.poi_date;
            TextView poiDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDate == null) {
                break missingId;
            }

            id = R.id.poi_description;
            TextView poiDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDescription == null) {
                break missingId;
            }

            id = R.id.poi_distance;
            TextView poiDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDistance == null) {
                break missingId;
            }

            id = R.id.poi_favorite_btn;
            Button poiFavoriteBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (poiFavoriteBtn == null) {
                break missingId;
            }

            id = R.id.poi_image;
            ImageView poiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (poiImage == null) {
                break missingId;
            }

            id = R.id.poi_information;
            ConstraintLayout poiInformation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiInformation == null) {
                break missingId;
            }

            id = R.id.poi_name;
            TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.poi_type;
            TextView poiType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiType == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null views.
            return new PoiItemBinding((CardView) rootView, poiCategory, poiCl, poiDate,
                    poiDescription, poiDistance, poiFavoriteBtn, poiImage, poiInformation, poiName,
                    poiType);
        }
        // The numeric ID is converted to its resource name so the message states which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
