/*
 * Binds the views of the fragment_poi layout into one object of typed, final references, so
 * callers reach the map, list, search and tab widgets without their own lookups. A caller either
 * inflates the layout through one of the two inflate methods, which hand the new root to bind, or
 * passes an already inflated root straight to bind. bind looks up each required id in a fixed
 * order and builds the object only when every lookup succeeds. The first id not found ends the
 * lookup and is reported by name in a NullPointerException. The fields are set once in the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field refers to a view that was present when the
 * binding was made.
 */
public final class FragmentPoiBinding {

    /**
     * The top of the inflated tree, exposed through getRoot; bind requires it to be a
     * RelativeLayout and casts it as one.
     */
    private final RelativeLayout rootView;

    public final MapView mapView;

    public final TextView poiEmptyTv;

    public final TextView poiFavoriteEmptyTv;

    public final Button poiFilterBtn;

    public final LinearLayout poiHeaderLl;

    public final RecyclerView poiListRv;

    public final SwipeRefreshLayout poiListSrl;

    public final FloatingActionButton poiMapBtn;

    public final Button poiQueryBtn;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so
     * it can never trigger the missing-id error.
     */
    public final RelativeLayout poiRl;

    public final ConstraintLayout poiSearchBar;

    public final FloatingActionButton poiSearchBtn;

    public final TextInputEditText poiSearchInputEt;

    public final TabLayout poiTabTl;

    public final TextInputLayout scaSsMissingInputFnameTil;

    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Called only at the end of bind, after every lookup returned a non-null view, so no field is
     * null once the object exists.
     */
    private FragmentPoiBinding(RelativeLayout rootView, MapView mapView,
            TextView poiEmptyTv, TextView poiFavoriteEmptyTv,
            Button poiFilterBtn, LinearLayout poiHeaderLl,
            RecyclerView poiListRv, SwipeRefreshLayout poiListSrl,
            FloatingActionButton poiMapBtn, Button poiQueryBtn,
            RelativeLayout poiRl, ConstraintLayout poiSearchBar,
            FloatingActionButton poiSearchBtn, TextInputEditText poiSearchInputEt,
            TabLayout poiTabTl, TextInputLayout scaSsMissingInputFnameTil,
            ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.poiEmptyTv = poiEmptyTv;
        this.poiFavoriteEmptyTv = poiFavoriteEmptyTv;
        this.poiFilterBtn = poiFilterBtn;
        this.poiHeaderLl = poiHeaderLl;
        this.poiListRv = poiListRv;
        this.poiListSrl = poiListSrl;
        this.poiMapBtn = poiMapBtn;
        this.poiQueryBtn = poiQueryBtn;
        this.poiRl = poiRl;
        this.poiSearchBar = poiSearchBar;
        this.poiSearchBtn = poiSearchBtn;
        this.poiSearchInputEt = poiSearchInputEt;
        this.poiTabTl = poiTabTl;
        this.scaSsMissingInputFnameTil = scaSsMissingInputFnameTil;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Returns the top view of the tree, the same instance as poiRl.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching, so the returned root has no parent and gets no
     * layout params from one.
     */
    public static FragmentPoiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPoiBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent still lets it build layout
        // params suited to that parent. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_poi, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly;
        // with a null parent this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so it sees the finished tree either way.
        return bind(root);
    }

    /**
     * The local id always holds the id being tried, so after a break it names the one that was
     * missing. For example, if map_view is found but poi_empty_tv is not, id equals
     * R.id.poi_empty_tv when the block is left, and that name goes into the exception.
     */
    public static FragmentPoiBinding bind(View rootView) {
        int id;
        // Labeled block: each break skips the return and falls through to the single error path
        // after the block.
        missingId:
        {
            id = R.id.map_view;
            // The cast assumes the view under this id is a MapView; a view of another type would
            // raise ClassCastException here instead of the missing-id error.
            MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.poi_empty_tv;
            TextView poiEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiEmptyTv == null) {
                break missingId;
            }

            id = R.id.poi_favorite_empty_tv;
            TextView poiFavoriteEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poiFavoriteEmptyTv == null) {
                break missingId;
            }

            id = R.id.poi_filter_btn;
            Button poiFilterBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (poiFilterBtn == null) {
                break missingId;
            }

            id = R.id.poi_header_ll;
            LinearLayout poiHeaderLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiHeaderLl == null) {
                break missingId;
            }

            id = R.id.poi_list_rv;
            RecyclerView poiListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (poiListRv == null) {
                break missingId;
            }

            id = R.id.poi_list_srl;
            SwipeRefreshLayout poiListSrl = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiListSrl == null) {
                break missingId;
            }

            id = R.id.poi_map_btn;
            FloatingActionButton poiMapBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (poiMapBtn == null) {
                break missingId;
            }

            id = R.id.poi_query_btn;
            Button poiQueryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (poiQueryBtn == null) {
                break missingId;
            }

            // No lookup here: poiRl is the root itself, so id is left unchanged. If rootView is
            // not a RelativeLayout, this cast throws ClassCastException before any later lookup
            // runs.
            RelativeLayout poiRl = (RelativeLayout) rootView;

            id = R.id.poi_search_bar;
            ConstraintLayout poiSearchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiSearchBar == null) {
                break missingId;
            }

            id = R.id.poi_search_btn;
            FloatingActionButton poiSearchBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (poiSearchBtn == null) {
                break missingId;
            }

            id = R.id.poi_search_input_et;
            TextInputEditText poiSearchInputEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (poiSearchInputEt == null) {
                break missingId;
            }

            id = R.id.poi_tab_tl;
            TabLayout poiTabTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (poiTabTl == null) {
                break missingId;
            }

            id = R.id.sca_ss_missing_input_fname_til;
            TextInputLayout scaSsMissingInputFnameTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (scaSsMissingInputFnameTil == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView goes in twice, once as the
            // private root and once as poiRl.
            return new FragmentPoiBinding((RelativeLayout) rootView, mapView, poiEmptyTv,
                    poiFavoriteEmptyTv, poiFilterBtn, poiHeaderLl, poiListRv, poiListSrl, poiMapBtn,
                    poiQueryBtn, poiRl, poiSearchBar, poiSearchBtn, poiSearchInputEt, poiTabTl,
                    scaSsMissingInputFnameTil, shimmerLayout);
        }
        // Turns the numeric id into its package:type/entry resource name, so the message names the
        // view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is ever returned partly filled; a layout lacking any required view fails
        // here, at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
