/*
 * Binds the content_edittext_grid_element layout, a LinearLayout root holding an EditText and a
 * TextView: inflate builds the tree, and bind finds both views or throws naming the first one
 * missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ContentEdittextGridElementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText campaignEdittextGridEt;

  @NonNull
  public final TextView campaignEdittextGridText;

  private ContentEdittextGridElementBinding(@NonNull LinearLayout rootView,
      @NonNull EditText campaignEdittextGridEt, @NonNull TextView campaignEdittextGridText) {
    this.rootView = rootView;
    this.campaignEdittextGridEt = campaignEdittextGridEt;
    this.campaignEdittextGridText = campaignEdittextGridText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEdittextGridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind sees the layout's own root; addView then attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_edittext_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEdittextGridElementBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.campaign_edittext_grid_et;
      // The EditText is looked up first, so if both ids are absent the message names
      // campaign_edittext_grid_et. A view of another type under this id throws ClassCastException
      // instead.
      EditText campaignEdittextGridEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridEt == null) {
        break missingId;
      }

      id = R.id.campaign_edittext_grid_text;
      TextView campaignEdittextGridText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignEdittextGridText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentEdittextGridElementBinding((LinearLayout) rootView, campaignEdittextGridEt,
          campaignEdittextGridText);
    }
    // id holds whichever of the two lookups failed, and its package:id/name resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
