/*
 * Runnable that shows an error alert about a universal link version mismatch, with one OK button
 * that only dismisses it; run() builds and shows a dialog, so it must run on the UI thread.
 */
package de.talnolor.android;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

public final class UniversalLinkMismatchDialog implements Runnable {
  public final Activity activity;

  public UniversalLinkMismatchDialog(ComponentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setTitle(this.activity.getString(R.string.haf_error_caption));
    builder.setMessage(this.activity.getString(R.string.haf_universal_link_version_mismatch));
    builder.setPositiveButton(this.activity.getString(R.string.haf_ok), null);
    builder.create().show();
  }
}
