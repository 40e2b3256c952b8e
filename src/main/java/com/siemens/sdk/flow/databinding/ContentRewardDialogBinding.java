/*
 * Wraps an inflated reward dialog layout, a RelativeLayout root holding a Button, an ImageView and
 * a TextView, and exposes them as final fields. Both inflate overloads inflate the
 * content_reward_dialog layout and then go through bind. bind is the only place instances are
 * created, so every instance holds all three children.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ContentRewardDialogBinding {
  private final RelativeLayout rootView;

  public final Button conRewDiaButton;

  public final ImageView conRewDiaIv;

  public final TextView conRewDiaTv;

  private ContentRewardDialogBinding(RelativeLayout rootView, Button conRewDiaButton,
      ImageView conRewDiaIv, TextView conRewDiaTv) {
    this.rootView = rootView;
    this.conRewDiaButton = conRewDiaButton;
    this.conRewDiaIv = conRewDiaIv;
    this.conRewDiaTv = conRewDiaTv;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static ContentRewardDialogBinding bind(View rootView) {
    int id;
    // The lookups run button, image, text, and id is set before each one, so a break leaves it on
    // the first missing ID. Example: with the button present and the image absent, the exception
    // message ends with the resource name of con_rew_dia_iv and the text view is never searched.
    missingId: {
      id = R.id.con_rew_dia_button;
      Button conRewDiaButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaButton == null) {
        break missingId;
      }

      id = R.id.con_rew_dia_iv;
      ImageView conRewDiaIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaIv == null) {
        break missingId;
      }

      id = R.id.con_rew_dia_tv;
      TextView conRewDiaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conRewDiaTv == null) {
        break missingId;
      }

      return new ContentRewardDialogBinding((RelativeLayout) rootView, conRewDiaButton, conRewDiaIv,
          conRewDiaTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContentRewardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentRewardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the view handed to
    // bind is always the inflated layout's own root, never the parent.
    View root = inflater.inflate(R.layout.content_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
