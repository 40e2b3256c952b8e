/*
 * Gives typed access to the views of the cap_row_layout layout. The root is a FrameLayout with
 * nine required children: five TextView, two ImageView, a LinearLayout and an uncast View. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the ids in
 * declaration order and throws at the first one missing, with its resource name. Otherwise it
 * returns a binding whose final fields never change.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CapRowLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView capActiveTv;

  @NonNull
  public final TextView capActiveTvTop;

  @NonNull
  public final TextView capActiveTvTopDistance;

  @NonNull
  public final ImageView capImageList;

  /**
   * Plain View because bind does not cast the view found under cap_line.
   */
  @NonNull
  public final View capLine;

  @NonNull
  public final LinearLayout capRowLl;

  @NonNull
  public final TextView capTextList;

  @NonNull
  public final TextView capTitleList;

  @NonNull
  public final ImageView conTypeIv;

  /**
   * Private, so an instance exists only after bind has found all nine views.
   */
  private CapRowLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView capActiveTv,
      @NonNull TextView capActiveTvTop, @NonNull TextView capActiveTvTopDistance,
      @NonNull ImageView capImageList, @NonNull View capLine, @NonNull LinearLayout capRowLl,
      @NonNull TextView capTextList, @NonNull TextView capTitleList,
      @NonNull ImageView conTypeIv) {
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind expects, and
    // the parent still shapes layout parameters. addView below attaches the root, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cap_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CapRowLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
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
      // Three text views are checked before the image, so a layout lacking both
      // cap_active_tv_top_distance and cap_image_list reports only the first.
      TextView capActiveTvTopDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capActiveTvTopDistance == null) {
        break missingId;
      }

      id = R.id.cap_image_list;
      ImageView capImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (capImageList == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout and each child above must match its cast type, or
      // ClassCastException is thrown instead of the missing-view error.
      return new CapRowLayoutBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    // Only a break gets here, leaving id at the failed lookup. Say cap_row_ll is missing: the five
    // lookups before it passed, the last three never ran, and the message names cap_row_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
