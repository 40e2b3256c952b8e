/*
 * Binds the activity_loyalty_voucher_details layout, whose root is a ConstraintLayout, to
 * references for that root and its title_fragment container. Callers inflate through one of the
 * two inflate overloads, which both delegate to bind, or call bind on a view they already hold.
 * bind searches below the root for the container and throws a NullPointerException naming the
 * resource when it is missing. A returned binding is therefore guaranteed to have both views.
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

public final class ActivityLoyaltyVoucherDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyVoucherDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters. The root is attached by the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, R.id.title_fragment);
      if (titleFragment == null) {
        id = R.id.title_fragment;
        break missingId;
      }

      // Any root other than a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityLoyaltyVoucherDetailsBinding((ConstraintLayout) rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
