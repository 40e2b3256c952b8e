/*
 * Binds the campaign_row_layout_header layout, a FrameLayout root with one required TextView,
 * campaign_header_title; inflate builds the tree and bind checks and wraps it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHeaderTitle;

  private CampaignRowLayoutHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHeaderTitle) {
    this.rootView = rootView;
    this.campaignHeaderTitle = campaignHeaderTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding bind(@NonNull View rootView) {
    // With a single required view, the id is checked directly rather than tracked through a
    // labeled block.
    TextView campaignHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.campaign_header_title);
    if (campaignHeaderTitle == null) {
      // The message ends with the id's full resource name, the package followed by
      // :id/campaign_header_title.
      String missingId = rootView.getResources().getResourceName(R.id.campaign_header_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new CampaignRowLayoutHeaderBinding((FrameLayout) rootView, campaignHeaderTitle);
  }
}
