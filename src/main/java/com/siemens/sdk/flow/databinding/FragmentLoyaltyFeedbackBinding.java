/*
 * Gives typed access to the five required views of the loyalty feedback layout, whose root is a
 * ConstraintLayout. Callers either use one of the inflate overloads, which delegate to bind, or
 * pass an existing root to bind directly. bind looks up each id in turn and throws with the
 * resource name of the first missing one, so a returned binding always has every field set.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyFeedbackBinding {
  /**
   * Read through getRoot; it must be the ConstraintLayout that bind casts from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView loyaltyFeedbackCard;

  @NonNull
  public final CircularProgressIndicator loyaltyFeedbackCp;

  @NonNull
  public final LinearLayout loyaltyFeedbackQuestionsLl;

  @NonNull
  public final Button loyaltyFeedbackSendButton;

  @NonNull
  public final ImageView loyaltySponsorImage;

  /**
   * Private, so that only bind can build an instance, and only after it has checked every view.
   */
  private FragmentLoyaltyFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView loyaltyFeedbackCard,
      @NonNull CircularProgressIndicator loyaltyFeedbackCp,
      @NonNull LinearLayout loyaltyFeedbackQuestionsLl, @NonNull Button loyaltyFeedbackSendButton,
      @NonNull ImageView loyaltySponsorImage) {
    this.rootView = rootView;
    this.loyaltyFeedbackCard = loyaltyFeedbackCard;
    this.loyaltyFeedbackCp = loyaltyFeedbackCp;
    this.loyaltyFeedbackQuestionsLl = loyaltyFeedbackQuestionsLl;
    this.loyaltyFeedbackSendButton = loyaltyFeedbackSendButton;
    this.loyaltySponsorImage = loyaltySponsorImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only supplies layout params. Attachment happens
    // in addView when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each id must resolve to a view of the declared class.
   * Otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static FragmentLoyaltyFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that the break exits with the failing id. If only
    // loyalty_sponsor_image is absent, four lookups pass and id ends as that fifth id.
    missingId: {
      id = R.id.loyalty_feedback_card;
      CardView loyaltyFeedbackCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackCard == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_cp;
      CircularProgressIndicator loyaltyFeedbackCp = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackCp == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_questions_ll;
      // Only the container is bound here; any question views placed inside it later are not part
      // of this binding.
      LinearLayout loyaltyFeedbackQuestionsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackQuestionsLl == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_send_button;
      Button loyaltyFeedbackSendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackSendButton == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_image;
      ImageView loyaltySponsorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorImage == null) {
        break missingId;
      }

      return new FragmentLoyaltyFeedbackBinding((ConstraintLayout) rootView, loyaltyFeedbackCard,
          loyaltyFeedbackCp, loyaltyFeedbackQuestionsLl, loyaltyFeedbackSendButton,
          loyaltySponsorImage);
    }
    // Reached only through a break. The resource name of id goes into the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
