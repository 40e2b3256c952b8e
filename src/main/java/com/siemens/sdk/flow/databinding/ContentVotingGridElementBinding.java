/*
 * Wraps an inflated voting grid element whose LinearLayout root holds both a CheckBox and a
 * RadioButton, and exposes the two controls as final fields. bind requires both to be present. The
 * inflate overloads inflate the layout and delegate to bind.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ContentVotingGridElementBinding {
  private final LinearLayout rootView;

  public final CheckBox campaignVotingGridCb;

  public final RadioButton campaignVotingGridRb;

  private ContentVotingGridElementBinding(LinearLayout rootView, CheckBox campaignVotingGridCb,
      RadioButton campaignVotingGridRb) {
    this.rootView = rootView;
    this.campaignVotingGridCb = campaignVotingGridCb;
    this.campaignVotingGridRb = campaignVotingGridRb;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Looks up the check box, then the radio button. A view found under either ID but of another
   * class fails at the cast with ClassCastException, not with the missing-view error.
   */
  public static ContentVotingGridElementBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.campaign_voting_grid_cb;
      CheckBox campaignVotingGridCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (campaignVotingGridCb == null) {
        break missingId;
      }

      id = R.id.campaign_voting_grid_rb;
      RadioButton campaignVotingGridRb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (campaignVotingGridRb == null) {
        break missingId;
      }

      return new ContentVotingGridElementBinding((LinearLayout) rootView, campaignVotingGridCb,
          campaignVotingGridRb);
    }
    // getResourceName turns the stored numeric ID into its full resource name for the message. It
    // throws if the ID has no matching resource in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentVotingGridElementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentVotingGridElementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_voting_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
