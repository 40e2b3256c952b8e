/*
 * Ties the activity_my_notification_execution layout, rooted at a RelativeLayout, to a binding
 * that exposes its one required child, textView4. Both inflate overloads end in bind, which can
 * also be called directly on an existing root. bind returns a binding only if textView4 is found
 * below that root. Otherwise it throws a NullPointerException naming the view's resource.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMyNotificationExecutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView4;

  private ActivityMyNotificationExecutionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent lending only layout parameters; the addView
    // below does the attaching and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_notification_execution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotificationExecutionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        id = R.id.textView4;
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityMyNotificationExecutionBinding((RelativeLayout) rootView, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
