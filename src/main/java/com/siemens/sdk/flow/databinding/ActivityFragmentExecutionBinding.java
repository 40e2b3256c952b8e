/*
 * Wraps the activity_fragment_execution layout, exposing an app bar, a FrameLayout and a toolbar
 * found under its top RelativeLayout. The inflate overloads create the tree and hand it to bind.
 * bind requires all three ids to be present before it constructs the binding, so each field is
 * non-null once an instance exists.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFragmentExecutionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout capFexAppBarLayout;

  public final FrameLayout capFexFragment;

  public final Toolbar toolbar;

  private ActivityFragmentExecutionBinding(RelativeLayout rootView,
      AppBarLayout capFexAppBarLayout, FrameLayout capFexFragment,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.capFexAppBarLayout = capFexAppBarLayout;
    this.capFexFragment = capFexFragment;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFragmentExecutionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The top view is added to parent after inflation but before bind. So when bind throws for a
   * missing view, the tree has already been attached.
   */
  public static ActivityFragmentExecutionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_execution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFragmentExecutionBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cap_fex_appBarLayout;
      AppBarLayout capFexAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (capFexAppBarLayout == null) {
        break missingId;
      }

      id = R.id.cap_fex_fragment;
      FrameLayout capFexFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (capFexFragment == null) {
        break missingId;
      }

      // Found by searching below the top view, so it may sit inside the app bar; the lookup only
      // requires the id to appear somewhere beneath the top view.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFragmentExecutionBinding((RelativeLayout) rootView, capFexAppBarLayout,
          capFexFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
