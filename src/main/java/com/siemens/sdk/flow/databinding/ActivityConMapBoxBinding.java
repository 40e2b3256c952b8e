/*
 * Wraps the activity_con_map_box layout in an object whose six public final fields point at a
 * radio group, a filter button area and three toggle buttons found under its top RelativeLayout.
 * The inflate overloads build the tree and pass its top view to bind. bind searches for each id in
 * turn and constructs the object only after all six lookups return a view. If any is absent it
 * throws instead, so callers never see a null field.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityConMapBoxBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioGroup conMapsButtonRg;

  public final Button conMapsFilterButton;

  public final LinearLayout conMapsFilterButtonLl;

  public final ToggleButton conMapsTb1;

  public final ToggleButton conMapsTb2;

  public final ToggleButton conMapsTb3;

  private ActivityConMapBoxBinding(RelativeLayout rootView,
      RadioGroup conMapsButtonRg, Button conMapsFilterButton,
      LinearLayout conMapsFilterButtonLl, ToggleButton conMapsTb1,
      ToggleButton conMapsTb2, ToggleButton conMapsTb3) {
    this.rootView = rootView;
    this.conMapsButtonRg = conMapsButtonRg;
    this.conMapsFilterButton = conMapsFilterButton;
    this.conMapsFilterButtonLl = conMapsFilterButtonLl;
    this.conMapsTb1 = conMapsTb1;
    this.conMapsTb2 = conMapsTb2;
    this.conMapsTb3 = conMapsTb3;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityConMapBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent but attachToParent false, the parent only shapes the top view's layout
   * parameters. The caller remains responsible for adding the view to a hierarchy.
   */
  public static ActivityConMapBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_con_map_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the view found under that id has the stated widget type. A mismatch fails
   * with ClassCastException rather than the missing-view message.
   */
  public static ActivityConMapBoxBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.con_maps_button_rg;
      RadioGroup conMapsButtonRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (conMapsButtonRg == null) {
        break missingId;
      }

      id = R.id.con_maps_filter_button;
      Button conMapsFilterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (conMapsFilterButton == null) {
        break missingId;
      }

      id = R.id.con_maps_filter_button_ll;
      LinearLayout conMapsFilterButtonLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (conMapsFilterButtonLl == null) {
        break missingId;
      }

      // The three toggle buttons are looked up as separate ids, so each must be present on its
      // own. The order here also decides which one is named when several are absent.
      id = R.id.con_maps_tb_1;
      ToggleButton conMapsTb1 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb1 == null) {
        break missingId;
      }

      id = R.id.con_maps_tb_2;
      ToggleButton conMapsTb2 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb2 == null) {
        break missingId;
      }

      id = R.id.con_maps_tb_3;
      ToggleButton conMapsTb3 = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (conMapsTb3 == null) {
        break missingId;
      }

      return new ActivityConMapBoxBinding((RelativeLayout) rootView, conMapsButtonRg,
          conMapsFilterButton, conMapsFilterButtonLl, conMapsTb1, conMapsTb2, conMapsTb3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
