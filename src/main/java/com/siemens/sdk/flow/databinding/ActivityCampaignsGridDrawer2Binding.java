/*
 * Wraps the activity_campaigns_grid_drawer_2 layout, whose top view is also the only view the
 * binding exposes. The inflate overloads build the tree and hand its top view to bind, which does
 * no child lookups and simply casts it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsGridDrawer2Binding implements ViewBinding {
  private final DrawerLayout rootView;

  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawer2Binding(DrawerLayout rootView,
      DrawerLayout drawerGridLayout) {
    this.rootView = rootView;
    this.drawerGridLayout = drawerGridLayout;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityCampaignsGridDrawer2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCampaignsGridDrawer2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCampaignsGridDrawer2Binding bind(View rootView) {
    // Unlike the lookup-based bindings, a null view is rejected here explicitly with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // drawerGridLayout and rootView end up as the same object. A top view that is not a
    // DrawerLayout throws ClassCastException here.
    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawer2Binding((DrawerLayout) rootView, drawerGridLayout);
  }
}
