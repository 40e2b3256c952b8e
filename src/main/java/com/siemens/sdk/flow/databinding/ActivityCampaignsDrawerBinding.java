/*
 * Wraps the activity_campaigns_drawer layout, whose root is itself a DrawerLayout. There are no
 * child lookups: bind checks for null and casts the root. Both fields then refer to the same
 * object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.siemens.sdk.flow.R;

public final class ActivityCampaignsDrawerBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  private ActivityCampaignsDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_campaigns_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignsDrawerBinding bind(@NonNull View rootView) {
    // Explicit null check that names the argument, since no child lookup here would fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The drawer is the root view itself, so a root of any other class throws ClassCastException
    // here.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // rootView and drawerLayout are the same DrawerLayout, reachable both as getRoot() and as the
    // public field.
    return new ActivityCampaignsDrawerBinding((DrawerLayout) rootView, drawerLayout);
  }
}
