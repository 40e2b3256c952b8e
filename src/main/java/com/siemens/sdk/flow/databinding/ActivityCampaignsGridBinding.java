/*
 * Wraps the view tree of the activity_campaigns_grid layout, exposing five of its child views as
 * public final fields. The inflate overloads build the tree and pass its top view to bind. bind
 * checks each required id in turn and builds the object only when all five are found, so no field
 * is ever null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCampaignsGridBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final GridView campaignGv;

  public final RelativeLayout conMainBannerPlaceholderBottom;

  public final RelativeLayout conMainBannerPlaceholderTop;

  public final TextView emptyConGrid;

  public final Toolbar toolbarGrid;

  private ActivityCampaignsGridBinding(RelativeLayout rootView,
      GridView campaignGv, RelativeLayout conMainBannerPlaceholderBottom,
      RelativeLayout conMainBannerPlaceholderTop, TextView emptyConGrid,
      Toolbar toolbarGrid) {
    this.rootView = rootView;
    this.campaignGv = campaignGv;
    this.conMainBannerPlaceholderBottom = conMainBannerPlaceholderBottom;
    this.conMainBannerPlaceholderTop = conMainBannerPlaceholderTop;
    this.emptyConGrid = emptyConGrid;
    this.toolbarGrid = toolbarGrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityCampaignsGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCampaignsGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The view is added by hand when
    // attachToParent is true, because an attaching inflate would return the parent instead of the
    // new top view that bind needs.
    View root = inflater.inflate(R.layout.activity_campaigns_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. A tree lacking both the grid and the
   * toolbar is therefore reported as missing campaign_gv only.
   */
  public static ActivityCampaignsGridBinding bind(View rootView) {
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

      // The RelativeLayout cast is the sole check on the top view's type. A different top view
      // type throws ClassCastException here rather than the missing-view error.
      return new ActivityCampaignsGridBinding((RelativeLayout) rootView, campaignGv,
          conMainBannerPlaceholderBottom, conMainBannerPlaceholderTop, emptyConGrid, toolbarGrid);
    }
    // id still holds the value assigned just before the failing break, so getResourceName turns it
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
