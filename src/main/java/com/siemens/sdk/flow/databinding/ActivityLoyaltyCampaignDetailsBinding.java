/*
 * Binds the activity_loyalty_campaign_details layout, whose root is a ConstraintLayout, to typed
 * view references so callers need no repeated findViewById calls. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up the one required child, the title_fragment
 * container, and throws a NullPointerException naming that resource when it is absent. As a
 * result, a constructed binding always holds both the root and the fragment container.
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

public final class ActivityLoyaltyCampaignDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyCampaignDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters, and the root is added by
    // hand just below. So attachToParent true needs a non-null parent, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.activity_loyalty_campaign_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCampaignDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      FragmentContainerView titleFragment = ViewBindings.findChildViewById(rootView, R.id.title_fragment);
      if (titleFragment == null) {
        id = R.id.title_fragment;
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoyaltyCampaignDetailsBinding((ConstraintLayout) rootView, titleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
