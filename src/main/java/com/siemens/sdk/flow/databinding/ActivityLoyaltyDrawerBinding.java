/*
 * Gives typed access to the activity_loyalty_drawer layout, whose root is a DrawerLayout and which
 * has no other bound children. The inflate overloads delegate to bind. bind casts the root and
 * keeps that single view under both fields, so getRoot and loyaltyDrawerLayout return the same
 * instance.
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

public final class ActivityLoyaltyDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout loyaltyDrawerLayout;

  private ActivityLoyaltyDrawerBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityLoyaltyDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyDrawerBinding bind(@NonNull View rootView) {
    // Explicit guard, because the casts below would let a null root through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-DrawerLayout root throws ClassCastException at this cast.
    DrawerLayout loyaltyDrawerLayout = (DrawerLayout) rootView;

    return new ActivityLoyaltyDrawerBinding((DrawerLayout) rootView, loyaltyDrawerLayout);
  }
}
