/*
 * Wraps the activity_campaigns_grid_drawer layout and exposes only its top view, a DrawerLayout,
 * through both getRoot and the drawerGridLayout field. inflate builds the tree from the layout,
 * and bind casts the result without searching any children.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsGridDrawerBinding implements ViewBinding {
  private final DrawerLayout rootView;

  public final DrawerLayout drawerGridLayout;

  private ActivityCampaignsGridDrawerBinding(DrawerLayout rootView,
      DrawerLayout drawerGridLayout) {
    this.rootView = rootView;
    this.drawerGridLayout = drawerGridLayout;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityCampaignsGridDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCampaignsGridDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand, instead of inflating with attachToRoot true, keeps the returned
    // value the new DrawerLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_campaigns_grid_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCampaignsGridDrawerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the top view is another type. On success both fields
    // reference this one view.
    DrawerLayout drawerGridLayout = (DrawerLayout) rootView;

    return new ActivityCampaignsGridDrawerBinding((DrawerLayout) rootView, drawerGridLayout);
  }
}
