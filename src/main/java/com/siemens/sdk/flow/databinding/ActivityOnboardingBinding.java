/*
 * Binds the activity_onboarding layout, whose root is a RelativeLayout, to the ViewPager it
 * contains under trm_onboarding_vp. Callers inflate through either inflate overload or call bind
 * on a root they already have, and both paths run the same lookup. bind throws a
 * NullPointerException naming the pager's resource when the pager is absent. A returned binding
 * therefore always holds the pager.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager trmOnboardingVp;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager trmOnboardingVp) {
    this.rootView = rootView;
    this.trmOnboardingVp = trmOnboardingVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root matching layout parameters without
    // attaching it. The explicit addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      ViewPager trmOnboardingVp = ViewBindings.findChildViewById(rootView, R.id.trm_onboarding_vp);
      if (trmOnboardingVp == null) {
        id = R.id.trm_onboarding_vp;
        break missingId;
      }

      // This cast assumes the layout root is a RelativeLayout, and throws ClassCastException for
      // any other root type.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, trmOnboardingVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
