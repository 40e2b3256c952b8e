/*
 * Connects the activity_campaigns layout to typed fields for a list screen: a ListView, a
 * RecyclerView inside a SwipeRefreshLayout, the filter, sort and bottom buttons, an empty-state
 * text and a toolbar. inflate builds the tree and passes it to bind. bind looks up each child by
 * id and either returns a complete instance or throws, naming the first id it did not find. The
 * root must be a RelativeLayout.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCampaignsBinding {
  /**
   * The root RelativeLayout given to bind. It is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both the ListView and the RecyclerView are required, so the layout must contain both ids even
   * if a screen uses only one of them.
   */
  @NonNull
  public final ListView campaignLv;

  @NonNull
  public final RecyclerView campaignRv;

  @NonNull
  public final SwipeRefreshLayout campaignSr;

  @NonNull
  public final RelativeLayout conBottomButtonRl;

  @NonNull
  public final Button conFilterButton;

  @NonNull
  public final LinearLayout conFilterButtonLl;

  @NonNull
  public final LinearLayout conMainLoyaltyButtonBottom;

  @NonNull
  public final Button conMainLoyaltyButtonLoyCampaignsBottom;

  @NonNull
  public final Button conMainLoyaltyButtonVouchersBottom;

  @NonNull
  public final Button conSortButton;

  /**
   * Required like the other views. Showing or hiding it when the list is empty is up to the
   * caller.
   */
  @NonNull
  public final TextView emptyCon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. bind is the only caller, and it has already checked each view for null.
   */
  private ActivityCampaignsBinding(@NonNull RelativeLayout rootView, @NonNull ListView campaignLv,
      @NonNull RecyclerView campaignRv, @NonNull SwipeRefreshLayout campaignSr,
      @NonNull RelativeLayout conBottomButtonRl, @NonNull Button conFilterButton,
      @NonNull LinearLayout conFilterButtonLl, @NonNull LinearLayout conMainLoyaltyButtonBottom,
      @NonNull Button conMainLoyaltyButtonLoyCampaignsBottom,
      @NonNull Button conMainLoyaltyButtonVouchersBottom, @NonNull Button conSortButton,
      @NonNull TextView emptyCon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignLv = campaignLv;
    this.campaignRv = campaignRv;
    this.campaignSr = campaignSr;
    this.conBottomButtonRl = conBottomButtonRl;
    this.conFilterButton = conFilterButton;
    this.conFilterButtonLl = conFilterButtonLl;
    this.conMainLoyaltyButtonBottom = conMainLoyaltyButtonBottom;
    this.conMainLoyaltyButtonLoyCampaignsBottom = conMainLoyaltyButtonLoyCampaignsBottom;
    this.conMainLoyaltyButtonVouchersBottom = conMainLoyaltyButtonVouchersBottom;
    this.conSortButton = conSortButton;
    this.emptyCon = emptyCon;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached, so the caller must place getRoot
    // in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root. Attaching happens
    // below only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was just attached stays in parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing id. A view that exists but has a
   * different class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ActivityCampaignsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block and skips the return, so control reaches the exception only
    // when a lookup came back null.
    missingId: {
      id = R.id.campaign_lv;
      ListView campaignLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (campaignLv == null) {
        break missingId;
      }

      id = R.id.campaign_rv;
      RecyclerView campaignRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (campaignRv == null) {
        break missingId;
      }

      id = R.id.campaign_sr;
      SwipeRefreshLayout campaignSr = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignSr == null) {
        break missingId;
      }

      id = R.id.con_bottom_button_rl;
      RelativeLayout conBottomButtonRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (conBottomButtonRl == null) {
        break missingId;
      }

      id = R.id.con_filter_button;
      Button conFilterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conFilterButton == null) {
        break missingId;
      }

      id = R.id.con_filter_button_ll;
      LinearLayout conFilterButtonLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conFilterButtonLl == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_bottom;
      LinearLayout conMainLoyaltyButtonBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_loy_campaigns_bottom;
      Button conMainLoyaltyButtonLoyCampaignsBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonLoyCampaignsBottom == null) {
        break missingId;
      }

      id = R.id.con_main_loyalty_button_vouchers_bottom;
      Button conMainLoyaltyButtonVouchersBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMainLoyaltyButtonVouchersBottom == null) {
        break missingId;
      }

      id = R.id.con_sort_button;
      Button conSortButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conSortButton == null) {
        break missingId;
      }

      id = R.id.empty_con;
      TextView emptyCon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyCon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only once every lookup succeeded. A root that is not a RelativeLayout fails at this
      // cast.
      return new ActivityCampaignsBinding((RelativeLayout) rootView, campaignLv, campaignRv,
          campaignSr, conBottomButtonRl, conFilterButton, conFilterButtonLl,
          conMainLoyaltyButtonBottom, conMainLoyaltyButtonLoyCampaignsBottom,
          conMainLoyaltyButtonVouchersBottom, conSortButton, emptyCon, toolbar);
    }
    // id still holds the id that failed, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
