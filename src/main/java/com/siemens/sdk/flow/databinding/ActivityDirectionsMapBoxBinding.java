/*
 * Wraps the activity_directions_map_box layout, whose top view is a RelativeLayout, and exposes
 * one child text view as directionsText. inflate builds the tree and bind searches below the top
 * view for that single id. It returns a binding when the view is found and throws a
 * NullPointerException naming the id when it is not.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDirectionsMapBoxBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView directionsText;

  private ActivityDirectionsMapBoxBinding(RelativeLayout rootView,
      TextView directionsText) {
    this.rootView = rootView;
    this.directionsText = directionsText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDirectionsMapBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDirectionsMapBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_directions_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDirectionsMapBoxBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // With one required view the labeled block holds a single check. If directions_text is
      // absent, id keeps its value and the thrown message ends with that resource's name.
      id = R.id.directions_text;
      TextView directionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (directionsText == null) {
        break missingId;
      }

      return new ActivityDirectionsMapBoxBinding((RelativeLayout) rootView, directionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
