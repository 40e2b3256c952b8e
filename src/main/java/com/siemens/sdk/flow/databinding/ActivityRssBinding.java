/*
 * Binds the activity_rss layout to four required views under a RelativeLayout root: an empty-state
 * text, a list, a text view and a scroll view. A caller can inflate the layout through inflate or
 * wrap a view it already has through bind, and both routes run the same checks. bind fails fast
 * with the name of the first view it cannot find instead of returning a partly filled binding.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRssBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyRss;

  @NonNull
  public final ListView rssListView;

  @NonNull
  public final TextView rssTextView;

  @NonNull
  public final ScrollView scrollView2;

  private ActivityRssBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyRss,
      @NonNull ListView rssListView, @NonNull TextView rssTextView,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.emptyRss = emptyRss;
    this.rssListView = rssListView;
    this.rssTextView = rssTextView;
    this.scrollView2 = scrollView2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRssBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, with rss_list_view and scrollView2 both absent, the message names
    // rss_list_view.
    missingId: {
      id = R.id.empty_rss;
      TextView emptyRss = ViewBindings.findChildViewById(rootView, id);
      if (emptyRss == null) {
        break missingId;
      }

      id = R.id.rss_list_view;
      ListView rssListView = ViewBindings.findChildViewById(rootView, id);
      if (rssListView == null) {
        break missingId;
      }

      id = R.id.rss_text_view;
      TextView rssTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssTextView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityRssBinding((RelativeLayout) rootView, emptyRss, rssListView, rssTextView,
          scrollView2);
    }
    // This is reached only through a break. getResourceName converts the id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
