/*
 * Wraps an inflated product item, a RelativeLayout root with five TextViews and one LinearLayout,
 * and exposes all six as final fields. bind searches the root for the six IDs in a fixed order. It
 * builds the wrapper only if every one is found and has the expected class. Both inflate overloads
 * end in bind, so an instance always has all six children.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class EvtFlexItemBinding {
  private final RelativeLayout rootView;

  public final TextView capProductItemDescriptionTv;

  /**
   * Declared as a TextView, and bind casts the view found under cap_product_item_discount_margin_v
   * to TextView, so the layout must supply a TextView (or subclass) under that ID.
   */
  public final TextView capProductItemDiscountMarginV;

  public final TextView capProductItemDiscountTv;

  public final TextView capProductItemNameTv;

  public final TextView capProductItemPriceTv;

  public final LinearLayout capProductItemTextLl;

  private EvtFlexItemBinding(RelativeLayout rootView, TextView capProductItemDescriptionTv,
      TextView capProductItemDiscountMarginV, TextView capProductItemDiscountTv,
      TextView capProductItemNameTv, TextView capProductItemPriceTv,
      LinearLayout capProductItemTextLl) {
    this.rootView = rootView;
    this.capProductItemDescriptionTv = capProductItemDescriptionTv;
    this.capProductItemDiscountMarginV = capProductItemDiscountMarginV;
    this.capProductItemDiscountTv = capProductItemDiscountTv;
    this.capProductItemNameTv = capProductItemNameTv;
    this.capProductItemPriceTv = capProductItemPriceTv;
    this.capProductItemTextLl = capProductItemTextLl;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * Six lookups run in the order of the fields above, and id is overwritten before each one. When
   * a lookup returns null, the labelled block is left with id still naming that missing view.
   * Example: if name, price and text_ll are all absent, the message names only
   * cap_product_item_name_tv.
   */
  public static EvtFlexItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cap_product_item_description_tv;
      TextView capProductItemDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_discount_margin_v;
      TextView capProductItemDiscountMarginV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDiscountMarginV == null) {
        break missingId;
      }

      id = R.id.cap_product_item_discount_tv;
      TextView capProductItemDiscountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemDiscountTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_name_tv;
      TextView capProductItemNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemNameTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_price_tv;
      TextView capProductItemPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemPriceTv == null) {
        break missingId;
      }

      id = R.id.cap_product_item_text_ll;
      LinearLayout capProductItemTextLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (capProductItemTextLl == null) {
        break missingId;
      }

      return new EvtFlexItemBinding((RelativeLayout) rootView, capProductItemDescriptionTv,
          capProductItemDiscountMarginV, capProductItemDiscountTv, capProductItemNameTv,
          capProductItemPriceTv, capProductItemTextLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EvtFlexItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation and for addView, so it may be null only
   * when attachToParent is false.
   */
  public static EvtFlexItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.evt_flex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
