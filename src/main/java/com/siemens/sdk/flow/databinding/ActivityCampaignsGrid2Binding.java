/*
 * Wraps the view tree of the activity_campaigns_grid_2 layout in an object whose public final
 * fields hold typed references to nine of its child views. Both inflate overloads build the tree
 * and hand its top view to bind. bind looks up each required child by id and calls the private
 * constructor only when every lookup succeeds. A binding is therefore never created with a null
 * view field, because a missing view makes bind throw instead. The fields are set once at
 * construction and keep pointing at the same views for the life of the binding.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCampaignsGrid2Binding implements ViewBinding {
  /**
   * Top view of the bound tree, exposed through getRoot. bind casts it to RelativeLayout, so a
   * layout with another top view type fails there with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final GridView campaignGv;

  public final RelativeLayout conMainBannerPlaceholderBottom;

  public final RelativeLayout conMainBannerPlaceholderTop;

  public final LinearLayout conMainLoyaltyButtonBottom;

  public final Button conMainLoyaltyButtonLoyCampaignsBottom;

  public final Button conMainLoyaltyButtonVouchersBottom;

  public final SwipeRefreshLayout conSwiperefresh;

  public final TextView emptyConGrid;

  public final Toolbar toolbarGrid;

  private ActivityCampaignsGrid2Binding(RelativeLayout rootView,
      GridView campaignGv, RelativeLayout conMainBannerPlaceholderBottom,
      RelativeLayout conMainBannerPlaceholderTop,
      LinearLayout conMainLoyaltyButtonBottom,
      Button conMainLoyaltyButtonLoyCampaignsBottom,
      Button conMainLoyaltyButtonVouchersBottom,
      SwipeRefreshLayout conSwiperefresh, TextView emptyConGrid,
      Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.conMainLoyaltyButtonBottom = conMainLoyaltyButtonBottom;
    this.conMainLoyaltyButtonLoyCampaignsBottom = conMainLoyaltyButtonLoyCampaignsBottom;
    this.conMainLoyaltyButtonVouchersBottom = conMainLoyaltyButtonVouchersBottom;
    this.conSwiperefresh = conSwiperefresh;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new tree is detached and its top view gets no layout
   * parameters from a parent. The caller must attach getRoot() to a hierarchy itself.
   */
  public static ActivityCampaignsGrid2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view by hand. LayoutInflater.inflate with
   * attachToRoot true returns the parent rather than the new view, and bind needs the new top
   * view. A given parent still supplies layout parameters for the top view.
   */
  public static ActivityCampaignsGrid2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaigns_grid_2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the one-argument
    // inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCampaignsGrid2Binding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.campaign_gv;
      GridView campaignGv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (campaignGv == null) {
        break missingId;
      }

      id = R.id.con_main_banner_placeholder_bottom;
      RelativeLayout conMainBannerPlaceholderBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainBannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.con_main_banner_placeholder_top;
      RelativeLayout conMainBannerPlaceholderTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainBannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_bottom;
      LinearLayout conMainLoyaltyButtonBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_loy_campaigns_bottom;
      Button conMainLoyaltyButtonLoyCampaignsBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonLoyCampaignsBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_vouchers_bottom;
      Button conMainLoyaltyButtonVouchersBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonVouchersBottom == null) {
        break missingId;
      }

      id = R.id.con_swiperefresh;
      SwipeRefreshLayout conSwiperefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (conSwiperefresh == null) {
        break missingId;
      }

      id = R.id.empty_con_grid;
      TextView emptyConGrid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyConGrid == null) {
        break missingId;
      }

      id = R.id.toolbar_grid;
      Toolbar toolbarGrid = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGrid == null) {
        break missingId;
      }

      return new ActivityCampaignsGrid2Binding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop,
          conMainLoyaltyButtonBottom, conMainLoyaltyButtonLoyCampaignsBottom,
          conMainLoyaltyButtonVouchersBottom, conSwiperefresh, emptyConGrid, toolbarGrid);
    }
    // Reached only through a break. If campaign_gv is found but con_main_banner_placeholder_bottom
    // is not, id still holds the second id and the message ends with that resource name. The views
    // after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
