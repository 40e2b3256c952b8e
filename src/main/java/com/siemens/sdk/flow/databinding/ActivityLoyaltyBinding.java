/*
 * Wraps the activity_loyalty layout, a ConstraintLayout at the top with one FragmentContainerView
 * child exposed as titleFragment. inflate builds the tree, and bind looks up that child by id,
 * returning the binding only when it is found.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoyaltyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyBinding(ConstraintLayout rootView,
      FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoyaltyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used for layout parameters only. addView runs before bind, so the view
   * is attached even when bind then throws.
   */
  public static ActivityLoyaltyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoyaltyBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_fragment;
      FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the only check of the top view's type. A layout with another
      // top view throws ClassCastException here.
      return new ActivityLoyaltyBinding((ConstraintLayout) rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
