/*
 * Wraps an inflated event row, a FrameLayout root holding nine children, and exposes each as a
 * final field: five TextViews, two ImageViews, one LinearLayout and one untyped View. bind
 * resolves all nine by ID and only then constructs the wrapper. Both inflate overloads route
 * through bind, so every instance holds non-null references to all nine. The card row binding has
 * the same IDs and field set. bind checks only IDs, classes and the root type, not which layout
 * resource produced the tree.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class EvtRowLayoutBinding {
  private final FrameLayout rootView;

  public final TextView capActiveTv;

  public final TextView capActiveTvTop;

  public final TextView capActiveTvTopDistance;

  public final ImageView capImageList;

  /**
   * Kept as a plain View, so any view class placed under cap_line is accepted.
   */
  public final View capLine;

  public final LinearLayout capRowLl;

  public final TextView capTextList;

  public final TextView capTitleList;

  public final ImageView conTypeIv;

  private EvtRowLayoutBinding(FrameLayout rootView, TextView capActiveTv, TextView capActiveTvTop,
      TextView capActiveTvTopDistance, ImageView capImageList, View capLine, LinearLayout capRowLl,
      TextView capTextList, TextView capTitleList, ImageView conTypeIv) {
    this.rootView = rootView;
    this.capActiveTv = capActiveTv;
    this.capActiveTvTop = capActiveTvTop;
    this.capActiveTvTopDistance = capActiveTvTopDistance;
    this.capImageList = capImageList;
    this.capLine = capLine;
    this.capRowLl = capRowLl;
    this.capTextList = capTextList;
    this.capTitleList = capTitleList;
    this.conTypeIv = conTypeIv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Nine lookups run in field order, and the first null leaves id on that ID and skips the rest.
   * Example: with cap_image_list missing, the three cap_active text views were already found, but
   * the message reports cap_image_list.
   */
  public static EvtRowLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cap_active_tv;
      TextView capActiveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTv == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top;
      TextView capActiveTvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTop == null) {
        break missingId;
      }

      id = R.id.cap_active_tv_top_distance;
      TextView capActiveTvTopDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTopDistance == null) {
        break missingId;
      }

      id = R.id.cap_image_list;
      ImageView capImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capImageList == null) {
        break missingId;
      }

      // This lookup has no cast, so only absence, not the view's class, can fail here.
      id = R.id.cap_line;
      View capLine = ViewBindings.findChildViewById(rootView, id);
      if (capLine == null) {
        break missingId;
      }

      id = R.id.cap_row_ll;
      LinearLayout capRowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (capRowLl == null) {
        break missingId;
      }

      id = R.id.cap_text_list;
      TextView capTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capTextList == null) {
        break missingId;
      }

      id = R.id.cap_title_list;
      TextView capTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capTitleList == null) {
        break missingId;
      }

      id = R.id.con_type_iv;
      ImageView conTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast fails with ClassCastException
      // if the tree's root is not a FrameLayout.
      return new EvtRowLayoutBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EvtRowLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EvtRowLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent's layout params apply during inflation without attaching, and the later addView
    // attaches only on request, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.evt_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
