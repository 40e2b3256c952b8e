/*
 * Wraps the activity_loyalty2 layout, whose top view is a SwipeRefreshLayout holding a list and an
 * empty-state text. The inflate overloads build the tree and pass its top view to bind. bind finds
 * the two children by id and reuses the top view itself as the swipe container, so only two
 * lookups can fail.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoyalty2Binding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final ListView loyCampaignLv;

  public final TextView loyaltyEmpty;

  /**
   * Same object as rootView, set by a cast in bind rather than by an id search.
   */
  public final SwipeRefreshLayout loyaltySwipeContainer;

  private ActivityLoyalty2Binding(SwipeRefreshLayout rootView,
      ListView loyCampaignLv, TextView loyaltyEmpty,
      SwipeRefreshLayout loyaltySwipeContainer) {
    this.rootView = rootView;
    this.loyCampaignLv = loyCampaignLv;
    this.loyaltyEmpty = loyaltyEmpty;
    this.loyaltySwipeContainer = loyaltySwipeContainer;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ActivityLoyalty2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoyalty2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loyalty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoyalty2Binding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loy_campaign_lv;
      ListView loyCampaignLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignLv == null) {
        break missingId;
      }

      id = R.id.loyalty_empty;
      TextView loyaltyEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmpty == null) {
        break missingId;
      }

      // No search happens for the swipe container because it is the top view, and
      // findChildViewById only returns views below rootView, not rootView itself. A top view of
      // another type fails here with ClassCastException.
      SwipeRefreshLayout loyaltySwipeContainer = (SwipeRefreshLayout) rootView;

      return new ActivityLoyalty2Binding((SwipeRefreshLayout) rootView, loyCampaignLv, loyaltyEmpty,
          loyaltySwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
