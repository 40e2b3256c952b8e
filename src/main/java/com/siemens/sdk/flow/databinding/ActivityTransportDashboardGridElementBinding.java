/*
 * Binds the activity_transport_dashboard_grid_element layout, whose RelativeLayout root also
 * serves as tdbButton and contains an image and a text. Both inflate overloads inflate the layout
 * detached and call bind. bind looks up the image first, then the text, and throws as soon as one
 * is absent. The fields and checks match the grid element 2 binding, but a different layout
 * resource is read.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTransportDashboardGridElementBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tdbButton;

  @NonNull
  public final ImageView tdbButtonImage;

  @NonNull
  public final TextView tdbButtonText;

  private ActivityTransportDashboardGridElementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tdbButton, @NonNull ImageView tdbButtonImage,
      @NonNull TextView tdbButtonText) {
    this.rootView = rootView;
    this.tdbButton = tdbButton;
    this.tdbButtonImage = tdbButtonImage;
    this.tdbButtonText = tdbButtonText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportDashboardGridElementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportDashboardGridElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transport_dashboard_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportDashboardGridElementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still
    // holding the missing view's id. For example, a missing text view leaves id at
    // R.id.tdb_button_text.
    missingId: {
      RelativeLayout tdbButton = (RelativeLayout) rootView;

      id = R.id.tdb_button_image;
      ImageView tdbButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonImage == null) {
        break missingId;
      }

      id = R.id.tdb_button_text;
      TextView tdbButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tdbButtonText == null) {
        break missingId;
      }

      return new ActivityTransportDashboardGridElementBinding((RelativeLayout) rootView, tdbButton,
          tdbButtonImage, tdbButtonText);
    }
    // The message is built from the resource name, which ends in id/tdb_button_image or
    // id/tdb_button_text, so the missing view can be identified without reading the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
