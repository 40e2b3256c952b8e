/*
 * Wraps an inflated rating grid element, a LinearLayout root holding a RatingBar and a TextView,
 * and exposes those two children as final fields. The inflate overloads build the view tree and
 * then hand it to bind. bind looks up both children by ID and builds the wrapper only when both
 * are found.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ContentRatingGridElementBinding {
  private final LinearLayout rootView;

  public final RatingBar campaignRatingGridRatingBar;

  public final TextView campaignRatingGridText;

  private ContentRatingGridElementBinding(LinearLayout rootView,
      RatingBar campaignRatingGridRatingBar, TextView campaignRatingGridText) {
    this.rootView = rootView;
    this.campaignRatingGridRatingBar = campaignRatingGridRatingBar;
    this.campaignRatingGridText = campaignRatingGridText;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Looks up the rating bar first, then the text. The first one missing stops the search, so if
   * both are absent the error names only campaign_rating_grid_ratingBar.
   */
  public static ContentRatingGridElementBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.campaign_rating_grid_ratingBar;
      RatingBar campaignRatingGridRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridRatingBar == null) {
        break missingId;
      }

      id = R.id.campaign_rating_grid_text;
      TextView campaignRatingGridText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignRatingGridText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new ContentRatingGridElementBinding((LinearLayout) rootView,
          campaignRatingGridRatingBar, campaignRatingGridText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentRatingGridElementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentRatingGridElementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, when given, still supplies
    // layout params. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_rating_grid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
