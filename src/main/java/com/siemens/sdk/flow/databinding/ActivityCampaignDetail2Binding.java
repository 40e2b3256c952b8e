/*
 * Connects the activity_campaign_detail2 layout to typed fields, so callers reach its views
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds every required child by resource id in a fixed order and stops at the first id that
 * is absent. It then builds the instance through the private constructor, so every public field is
 * non-null once an instance exists. The fields are final and set once, so a binding always
 * reflects the one tree it was built from.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCampaignDetail2Binding {
  /**
   * The LinearLayout that was passed to bind, cast at construction. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final Button campaignDetailsFeedbackButton;

  @NonNull
  public final Button campaignDetailsFeedbackButtonBack;

  @NonNull
  public final Button campaignDetailsFeedbackButtonNext;

  @NonNull
  public final TextView campaignDetailsFeedbackLabel;

  @NonNull
  public final TextView campaignDetailsFeedbackPager;

  @NonNull
  public final ProgressBar campaignDetailsFeedbackPagerProgressbar;

  @NonNull
  public final LinearLayout campaignDetailsLlFeedback;

  @NonNull
  public final LinearLayout campaignDetailsLlPredefined;

  /**
   * The WebView is located like the other views. Any web content setup is left to the code that
   * holds the binding.
   */
  @NonNull
  public final WebView campaignDetailsLlWebview;

  @NonNull
  public final ScrollView campaignDetailsSv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Typed as plain View because bind looks it up without a cast. Any widget carrying this id is
   * accepted, which is also true of campaignLine2 and rewardLine.
   */
  @NonNull
  public final View campaignLine;

  @NonNull
  public final View campaignLine2;

  @NonNull
  public final ImageView campaignNavIv;

  @NonNull
  public final TextView campaignRewardTextList;

  @NonNull
  public final ImageView campaignShopIv;

  @NonNull
  public final TextView campaignTextList;

  @NonNull
  public final TextView campaignTitleCopyright;

  @NonNull
  public final TextView campaignTitleList;

  @NonNull
  public final ImageView campaignTtsIv;

  @NonNull
  public final ImageView campaignWebIv;

  @NonNull
  public final ImageView campaignYtIv;

  @NonNull
  public final GridView conFeedbackGv;

  /**
   * A descendant LinearLayout found by the id linearLayout, held apart from rootView, which is
   * reached through getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View rewardLine;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already rejected a null for each view.
   * The constructor stores the references without checking them again.
   */
  private ActivityCampaignDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull Button campaignDetailsFeedbackButton,
      @NonNull Button campaignDetailsFeedbackButtonBack,
      @NonNull Button campaignDetailsFeedbackButtonNext,
      @NonNull TextView campaignDetailsFeedbackLabel, @NonNull TextView campaignDetailsFeedbackPager,
      @NonNull ProgressBar campaignDetailsFeedbackPagerProgressbar,
      @NonNull LinearLayout campaignDetailsLlFeedback,
      @NonNull LinearLayout campaignDetailsLlPredefined, @NonNull WebView campaignDetailsLlWebview,
      @NonNull ScrollView campaignDetailsSv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull View campaignLine2, @NonNull ImageView campaignNavIv,
      @NonNull TextView campaignRewardTextList, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleCopyright,
      @NonNull TextView campaignTitleList, @NonNull ImageView campaignTtsIv,
      @NonNull ImageView campaignWebIv, @NonNull ImageView campaignYtIv,
      @NonNull GridView conFeedbackGv, @NonNull LinearLayout linearLayout,
      @NonNull View rewardLine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignAudioIv = campaignAudioIv;
    this.campaignDetailsFeedbackButton = campaignDetailsFeedbackButton;
    this.campaignDetailsFeedbackButtonBack = campaignDetailsFeedbackButtonBack;
    this.campaignDetailsFeedbackButtonNext = campaignDetailsFeedbackButtonNext;
    this.campaignDetailsFeedbackLabel = campaignDetailsFeedbackLabel;
    this.campaignDetailsFeedbackPager = campaignDetailsFeedbackPager;
    this.campaignDetailsFeedbackPagerProgressbar = campaignDetailsFeedbackPagerProgressbar;
    this.campaignDetailsLlFeedback = campaignDetailsLlFeedback;
    this.campaignDetailsLlPredefined = campaignDetailsLlPredefined;
    this.campaignDetailsLlWebview = campaignDetailsLlWebview;
    this.campaignDetailsSv = campaignDetailsSv;
    this.campaignImageList = campaignImageList;
    this.campaignLine = campaignLine;
    this.campaignLine2 = campaignLine2;
    this.campaignNavIv = campaignNavIv;
    this.campaignRewardTextList = campaignRewardTextList;
    this.campaignShopIv = campaignShopIv;
    this.campaignTextList = campaignTextList;
    this.campaignTitleCopyright = campaignTitleCopyright;
    this.campaignTitleList = campaignTitleList;
    this.campaignTtsIv = campaignTtsIv;
    this.campaignWebIv = campaignWebIv;
    this.campaignYtIv = campaignYtIv;
    this.conFeedbackGv = conFeedbackGv;
    this.linearLayout = linearLayout;
    this.rewardLine = rewardLine;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that bind received. After the one-argument inflate, this view has no
   * parent yet and the caller must attach it, for example as the activity content.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflated root therefore gets no layout params computed
   * from a parent and is left unattached.
   */
  @NonNull
  public static ActivityCampaignDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls the inflater with attachToRoot false, so the call returns the layout's own root
   * and not the parent, which is what bind needs. Attaching is then done by hand. When
   * attachToParent is true, parent must be non-null, or addView fails with a NullPointerException.
   */
  @NonNull
  public static ActivityCampaignDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create LayoutParams that suit it, even though
    // it does not attach the view.
    View root = inflater.inflate(R.layout.activity_campaign_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that is missing any required id makes bind throw here, after the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout that contains each required id. A non-LinearLayout root
   * passes every lookup and fails only at the cast when the instance is built.
   */
  @NonNull
  public static ActivityCampaignDetail2Binding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. When the block below is left early, it names the view
    // that was not found.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out, skips the return at the
    // end, and falls through to the error path after the block.
    missingId: {
      id = R.id.campaign_audio_iv;
      // Each cast assumes the widget type in the layout. A view with the right id but the wrong
      // class throws ClassCastException, not the missing-view error.
      ImageView campaignAudioIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignAudioIv == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_button;
      Button campaignDetailsFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_button_back;
      Button campaignDetailsFeedbackButtonBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackButtonBack == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_button_next;
      Button campaignDetailsFeedbackButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackButtonNext == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_label;
      TextView campaignDetailsFeedbackLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_pager;
      TextView campaignDetailsFeedbackPager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackPager == null) {
        break missingId;
      }

      id = R.id.campaign_details_feedback_pager_progressbar;
      ProgressBar campaignDetailsFeedbackPagerProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsFeedbackPagerProgressbar == null) {
        break missingId;
      }

      id = R.id.campaign_details_ll_feedback;
      LinearLayout campaignDetailsLlFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsLlFeedback == null) {
        break missingId;
      }

      id = R.id.campaign_details_ll_predefined;
      LinearLayout campaignDetailsLlPredefined = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsLlPredefined == null) {
        break missingId;
      }

      id = R.id.campaign_details_ll_webview;
      WebView campaignDetailsLlWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsLlWebview == null) {
        break missingId;
      }

      id = R.id.campaign_details_sv;
      ScrollView campaignDetailsSv = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailsSv == null) {
        break missingId;
      }

      id = R.id.campaign_image_list;
      ImageView campaignImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageList == null) {
        break missingId;
      }

      id = R.id.campaign_line;
      // No cast here, so any View type found under this id is accepted.
      View campaignLine = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine == null) {
        break missingId;
      }

      id = R.id.campaign_line2;
      View campaignLine2 = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine2 == null) {
        break missingId;
      }

      id = R.id.campaign_nav_iv;
      ImageView campaignNavIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignNavIv == null) {
        break missingId;
      }

      id = R.id.campaign_reward_text_list;
      TextView campaignRewardTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignRewardTextList == null) {
        break missingId;
      }

      id = R.id.campaign_shop_iv;
      ImageView campaignShopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignShopIv == null) {
        break missingId;
      }

      id = R.id.campaign_text_list;
      TextView campaignTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextList == null) {
        break missingId;
      }

      id = R.id.campaign_title_copyright;
      TextView campaignTitleCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleCopyright == null) {
        break missingId;
      }

      id = R.id.campaign_title_list;
      TextView campaignTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleList == null) {
        break missingId;
      }

      id = R.id.campaign_tts_iv;
      ImageView campaignTtsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTtsIv == null) {
        break missingId;
      }

      id = R.id.campaign_web_iv;
      ImageView campaignWebIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignWebIv == null) {
        break missingId;
      }

      id = R.id.campaign_yt_iv;
      ImageView campaignYtIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignYtIv == null) {
        break missingId;
      }

      id = R.id.con_feedback_gv;
      GridView conFeedbackGv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (conFeedbackGv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.reward_line;
      View rewardLine = ViewBindings.findChildViewById(rootView, id);
      if (rewardLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast to LinearLayout only at this
      // point, after the child checks.
      return new ActivityCampaignDetail2Binding((LinearLayout) rootView, campaignAudioIv,
          campaignDetailsFeedbackButton, campaignDetailsFeedbackButtonBack,
          campaignDetailsFeedbackButtonNext, campaignDetailsFeedbackLabel,
          campaignDetailsFeedbackPager, campaignDetailsFeedbackPagerProgressbar,
          campaignDetailsLlFeedback, campaignDetailsLlPredefined, campaignDetailsLlWebview,
          campaignDetailsSv, campaignImageList, campaignLine, campaignLine2, campaignNavIv,
          campaignRewardTextList, campaignShopIv, campaignTextList, campaignTitleCopyright,
          campaignTitleList, campaignTtsIv, campaignWebIv, campaignYtIv, conFeedbackGv,
          linearLayout, rewardLine, toolbar);
    }
    // Turns the numeric id into its resource name, such as package:id/entry. For example, if
    // campaign_yt_iv were absent, that name would appear in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException carrying the resource name rather than
    // returning null, so the error surfaces at bind time and not at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
