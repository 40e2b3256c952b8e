/*
 * Binds the activity_poi layout by inflating it or wrapping an already inflated root, then checks
 * that the title_fragment container exists and keeps typed references to it. Both inflate
 * overloads end in bind, so every instance has passed the same missing-view check. activityCl and
 * rootView are the same ConstraintLayout object.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPoiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCl;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCl, @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.activityCl = activityCl;
    this.titleFragment = titleFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout parameters and the view is
   * added afterwards by addView. A true flag needs a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is used directly rather than looked up, so activityCl and getRoot() return the
      // same view. A root of another type fails here with ClassCastException.
      ConstraintLayout activityCl = (ConstraintLayout) rootView;

      id = R.id.title_fragment;
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, id);
      if (titleFragment == null) {
        break missingId;
      }

      return new ActivityPoiBinding((ConstraintLayout) rootView, activityCl, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
