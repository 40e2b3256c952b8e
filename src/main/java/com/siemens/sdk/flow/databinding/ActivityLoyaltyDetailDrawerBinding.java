/*
 * Wraps the activity_loyalty_detail_drawer layout, whose root view is itself the DrawerLayout, in
 * a typed binding. Both inflate overloads end in bind. bind needs no child lookup: it casts the
 * root once and stores it in both rootView and loyaltyDrawerLayout, so the two fields refer to the
 * same object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

public final class ActivityLoyaltyDetailDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout loyaltyDrawerLayout;

  private ActivityLoyaltyDetailDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout loyaltyDrawerLayout) {
    this.rootView = rootView;
    this.loyaltyDrawerLayout = loyaltyDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_loyalty_detail_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DrawerLayout throws ClassCastException here.
    DrawerLayout loyaltyDrawerLayout = (DrawerLayout) rootView;

    return new ActivityLoyaltyDetailDrawerBinding((DrawerLayout) rootView, loyaltyDrawerLayout);
  }
}
