/*
 * Maps the activity_loyalty_redeem layout, whose root is a ConstraintLayout, onto a binding that
 * exposes the title_fragment container. Both inflate overloads inflate the layout unattached and
 * hand the root to bind; callers may also call bind themselves on an existing view. bind returns a
 * binding only when the container is found below the root. Otherwise it throws a
 * NullPointerException whose message carries the container's resource name.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoyaltyRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to size layout parameters; the explicit addView below does the
    // attaching and so requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, R.id.title_fragment);
      if (titleFragment == null) {
        id = R.id.title_fragment;
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLoyaltyRedeemBinding((ConstraintLayout) rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
