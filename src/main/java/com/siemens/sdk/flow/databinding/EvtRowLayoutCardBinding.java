/*
 * Wraps an inflated event row from the evt_row_layout_card resource, a FrameLayout root with the
 * same nine children and IDs as the plain event row binding. Those are five TextViews, two
 * ImageViews, a LinearLayout and an untyped View, each exposed as a final field. Only the inflated
 * layout resource differs. bind itself checks IDs, classes and root type, so it accepts any tree
 * that has them. Every instance is built by bind after all nine lookups succeed, whether bind was
 * called directly or by an inflate overload.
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

public final class EvtRowLayoutCardBinding {
  private final FrameLayout rootView;

  public final TextView capActiveTv;

  public final TextView capActiveTvTop;

  public final TextView capActiveTvTopDistance;

  public final ImageView capImageList;

  public final View capLine;

  public final LinearLayout capRowLl;

  public final TextView capTextList;

  public final TextView capTitleList;

  public final ImageView conTypeIv;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private EvtRowLayoutCardBinding(FrameLayout rootView, TextView capActiveTv,
      TextView capActiveTvTop, TextView capActiveTvTopDistance, ImageView capImageList, View capLine,
      LinearLayout capRowLl, TextView capTextList, TextView capTitleList, ImageView conTypeIv) {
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
   * Searches in a fixed order, cap_active_tv first and con_type_iv last, writing each ID into id
   * before the search. A null result breaks out with id unchanged, so the exception names the
   * first missing view even if later ones are missing too.
   */
  public static EvtRowLayoutCardBinding bind(View rootView) {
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

      // The cap_line view is fetched as a plain View with no cast, so its class is never checked.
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

      return new EvtRowLayoutCardBinding((FrameLayout) rootView, capActiveTv, capActiveTvTop,
          capActiveTvTopDistance, capImageList, capLine, capRowLl, capTextList, capTitleList,
          conTypeIv);
    }
    // Example: a tree missing only con_type_iv passes eight lookups and then lands here with id
    // equal to R.id.con_type_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching. The row root
   * then has no layout params from a container.
   */
  public static EvtRowLayoutCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EvtRowLayoutCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.evt_row_layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
