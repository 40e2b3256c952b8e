/*
 * Holds typed references to the views of the fragment_poi_details layout, among them a CardView,
 * two ImageViews, several TextViews and three floating action buttons, so a caller can fill and
 * wire them without repeated lookups. inflate builds the layout from resources and passes its root
 * to bind, and bind may also be called on a root inflated elsewhere. bind resolves each required
 * id beneath the root one after another and constructs the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first absent id. Every field is final and
 * filled once by the private constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so each public field points to a view that was found under the
 * root.
 */
public final class FragmentPoiDetailsBinding {

    /**
     * The top of the tree, reached through getRoot; bind casts the given root to ConstraintLayout
     * when it builds the binding.
     */
    private final ConstraintLayout rootView;

    public final ImageView favoriteButton;

    public final TextView poiAllDates;

    public final CardView poiCard;

    /**
     * Found by its own id under the root, so it is a separate lookup from rootView even though
     * both are ConstraintLayouts.
     */
    public final ConstraintLayout poiContent;

    public final LinearLayout poiContentLine1;

    /**
     * Typed as a TextView, so the cast in bind succeeds for a TextView or any subclass of it.
     */
    public final TextView poiDatesButton;

    public final TextView poiDescriptionLabelTv;

    public final TextView poiDescriptionTv;

    public final FloatingActionButton poiDirectionsBtn;

    public final ImageView poiImage;

    public final LinearLayout poiLl;

    public final TextView poiName;

    public final TextView poiNextDate;

    public final FloatingActionButton poiShareBtn;

    public final FloatingActionButton poiSiteBtn;

    public final TextView poiType;

    public final LinearLayout titleBar;

    /**
     * Reached only from the final return in bind, after all lookups returned non-null views.
     */
    private FragmentPoiDetailsBinding(ConstraintLayout rootView,
            ImageView favoriteButton, TextView poiAllDates,
            CardView poiCard, ConstraintLayout poiContent,
            LinearLayout poiContentLine1, TextView poiDatesButton,
            TextView poiDescriptionLabelTv, TextView poiDescriptionTv,
            FloatingActionButton poiDirectionsBtn, ImageView poiImage,
            LinearLayout poiLl, TextView poiName,
            TextView poiNextDate, FloatingActionButton poiShareBtn,
            FloatingActionButton poiSiteBtn, TextView poiType,
            LinearLayout titleBar) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.poiAllDates = poiAllDates;
        this.poiCard = poiCard;
        this.poiContent = poiContent;
        this.poiContentLine1 = poiContentLine1;
        this.poiDatesButton = poiDatesButton;
        this.poiDescriptionLabelTv = poiDescriptionLabelTv;
        this.poiDescriptionTv = poiDescriptionTv;
        this.poiDirectionsBtn = poiDirectionsBtn;
        this.poiImage = poiImage;
        this.poiLl = poiLl;
        this.poiName = poiName;
        this.poiNextDate = poiNextDate;
        this.poiShareBtn = poiShareBtn;
        this.poiSiteBtn = poiSiteBtn;
        this.poiType = poiType;
        this.titleBar = titleBar;
    }

    /**
     * Gives back the same ConstraintLayout instance that bind received and cast.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the root detached and without parent
     * layout params.
     */
    public static FragmentPoiDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPoiDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; a non-null parent is passed only so it can
        // derive layout params.
        View root = inflater.inflate(R.layout.fragment_poi_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the lookups see the same tree in both cases.
        return bind(root);
    }

    /**
     * Lookups go in the order below; id is overwritten before each one, so when a lookup returns
     * null, id still names that view. For example, if favorite_button and poi_all_dates are found
     * but poi_card is not, the exception reports the name of R.id.poi_card and the later ids are
     * never tried.
     */
    public static FragmentPoiDetailsBinding bind(View rootView) {
        int id;
        // A break from any check leaves this block and skips the return, landing on the shared
        // error path.
        missingId:
        {
            id = R.id.favorite_button;
            // If the view under this id is not an ImageView, the cast throws ClassCastException
            // rather than reaching the missing-id path.
            ImageView favoriteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.poi_all_dates;
            TextView poiAllDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiAllDates == null) {
                break missingId;
            }

            id = R.id.poi_card;
            CardView poiCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (poiCard == null) {
                break missingId;
            }

            id = R.id.poi_content;
            ConstraintLayout poiContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiContent == null) {
                break missingId;
            }

            id = R.id.poi_content_line1;
            LinearLayout poiContentLine1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiContentLine1 == null) {
                break missingId;
            }

            id = R.id.poi_dates_button;
            TextView poiDatesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDatesButton == null) {
                break missingId;
            }

            id = R.id.poi_description_label_tv;
            TextView poiDescriptionLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDescriptionLabelTv == null) {
                break missingId;
            }

            id = R.id.poi_description_tv;
            TextView poiDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiDescriptionTv == null) {
                break missingId;
            }

            id = R.id.poi_directions_btn;
            FloatingActionButton poiDirectionsBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (poiDirectionsBtn == null) {
                break missingId;
            }

            id = R.id.poi_image;
            ImageView poiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (poiImage == null) {
                break missingId;
            }

            id = R.id.poi_ll;
            LinearLayout poiLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiLl == null) {
                break missingId;
            }

            id = R.id.poi_name;
            TextView poiName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.poi_next_date;
            TextView poiNextDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiNextDate == null) {
                break missingId;
            }

            id = R.id.poi_share_btn;
            FloatingActionButton poiShareBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (poiShareBtn == null) {
                break missingId;
            }

            id = R.id.poi_site_btn;
            FloatingActionButton poiSiteBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (poiSiteBtn == null) {
                break missingId;
            }

            id = R.id.poi_type;
            TextView poiType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiType == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Unlike the lookups above, this cast of the root is not checked; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentPoiDetailsBinding((ConstraintLayout) rootView, favoriteButton,
                    poiAllDates, poiCard, poiContent, poiContentLine1, poiDatesButton,
                    poiDescriptionLabelTv, poiDescriptionTv, poiDirectionsBtn, poiImage, poiLl,
                    poiName, poiNextDate, poiShareBtn, poiSiteBtn, poiType, titleBar);
        }
        // Converts the id held at the moment of the break into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails the whole bind; no binding object with null fields is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
