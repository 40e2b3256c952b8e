/*
 * Wraps an inflated compact event row, a FrameLayout root holding an ImageView and two TextViews,
 * and exposes them as final fields. Creation always runs through bind, either directly on an
 * existing view tree or from the inflate overloads. The fields never change afterwards.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class EventRowLayoutCompactBinding {
  private final FrameLayout rootView;

  public final ImageView eventImageList;

  public final TextView eventTextList;

  public final TextView eventTitleList;

  private EventRowLayoutCompactBinding(FrameLayout rootView, ImageView eventImageList,
      TextView eventTextList, TextView eventTitleList) {
    this.rootView = rootView;
    this.eventImageList = eventImageList;
    this.eventTextList = eventTextList;
    this.eventTitleList = eventTitleList;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Lookup order is image, text, title, and only the first missing ID is reported. Example: if
   * both text views are missing, the message names event_text_list and event_title_list is never
   * searched.
   */
  public static EventRowLayoutCompactBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.event_image_list;
      ImageView eventImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventImageList == null) {
        break missingId;
      }

      id = R.id.event_text_list;
      TextView eventTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTextList == null) {
        break missingId;
      }

      id = R.id.event_title_list;
      TextView eventTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTitleList == null) {
        break missingId;
      }

      return new EventRowLayoutCompactBinding((FrameLayout) rootView, eventImageList, eventTextList,
          eventTitleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  public static EventRowLayoutCompactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventRowLayoutCompactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_row_layout_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
