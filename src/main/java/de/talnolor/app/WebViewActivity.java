/*
 * Full-screen in-app browser. onCreate builds a toolbar and a JavaScript-enabled WebView and loads
 * the URL from the intent data, or shows a toast and finishes if it is missing or invalid. A
 * chrome-client listener fills in the page title, unless the intent gave one, and drives the
 * progress bar. The custom tabs service is bound in onStart and unbound in onStop, and the
 * location binding taken in onCreate is released by its id in onDestroy.
 */
package de.talnolor.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.talnolor.common.R;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import ellazo.TalnolorWebChromeClient;
import ellazo.CustomTabsLauncher;
import ellazo.WebViewClientBase;

public class WebViewActivity extends AppCompatActivity {

  /**
   * Shared with the chrome client built in onCreate, and bound and unbound with the start/stop
   * lifecycle.
   */
  public final CustomTabsLauncher serviceConnection = new CustomTabsLauncher();
  /**
   * The id returned by bind(); onDestroy needs it to release this same binding.
   */
  public int locationBindId;

  public WebView webView;
  public TalnolorWebChromeClient webChromeClient;
  public ProgressBar progressBar;
  public Toolbar toolbar;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.haf_activity_webview);
    progressBar = findViewById(R.id.progress_webview);
    toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.haf_action_clear);
    toolbar.setNavigationContentDescription(R.string.haf_descr_close_action);

    // The title extra counts only when non-empty; an empty string is treated as absent.
    String title = null;
    if (getIntent() != null &&
        !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
      title = getIntent().getStringExtra("title");
    }

    if (title != null && toolbar != null) {
      toolbar.setTitle(title);
    }
    setSupportActionBar(toolbar);

    webView = findViewById(R.id.webview);
    // The working chrome client is installed at the end of onCreate, once its listener exists.
    webView.setWebChromeClient(webChromeClient);
    webView.setWebViewClient(new WebViewClientBase(this));
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    // finish() inside handleIntent only schedules closing; the rest of onCreate still runs, so the
    // location binding below is still taken and later released in onDestroy.
    handleIntent();

    locationBindId = LocationServiceFactory.getLocationService(this).bind();

    AppUtils.configureRotation(this);

    final TalnolorWebChromeClient.Listener listener = new TalnolorWebChromeClient.Listener() {
      @Override
      public void onTitleReceived(final String title) {
        // A title from the intent always wins; page titles show only when none was given.
        String titleIntent = null;
        if (getIntent() != null &&
            !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
          titleIntent = getIntent().getStringExtra("title");
        }
        if (titleIntent == null && toolbar != null) {
          toolbar.setTitle(title);
        }
      }

      @Override
      public void onProgressChanged(final int progress) {
        if (progressBar != null) {
          // Progress 0 shows an indeterminate bar, 50 shows a determinate bar at 50, and 100 hides
          // it.
          ViewUtils.setVisible(progressBar, progress != 100);
          progressBar.setIndeterminate(progress == 0);
          progressBar.setProgress(progress);
        }
      }
    };
    webChromeClient = new TalnolorWebChromeClient(this, serviceConnection, listener);
    webView.setWebChromeClient(webChromeClient);
  }

  /**
   * Loads the URL given in the intent, or shows an error and finishes if it is missing or invalid.
   */
  private void handleIntent() {
    Intent webViewIntent = getIntent();
    if (webViewIntent != null) {
      Uri webViewUri = webViewIntent.getData();
      // An invalid URI and a URI with no target URL both give the invalid-URL toast; a missing
      // intent gives the missing-URL toast.
      if (WebContentUtils.isUriValid(this, webViewUri)) {
        String url = WebContentUtils.getTargetUrl(webViewUri);
        if (url != null) {
          webView.loadUrl(url);
        } else {
          UiUtils.showToast(this, R.string.haf_error_url_invalid);
          finish();
        }
      } else {
        UiUtils.showToast(this, R.string.haf_error_url_invalid);
        finish();
      }
    } else {
      UiUtils.showToast(this, R.string.haf_error_url_missing);
      finish();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    serviceConnection.bindService(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Pairs with the bind in onStart, so each visible period holds exactly one binding.
    unbindService(serviceConnection.connection);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    LocationServiceFactory.getLocationService(this).release(locationBindId);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Darkmode
    AppUtils.setDarkmodeIfAvailable(this);
  }

  @Override
  public final void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar arrow closes the screen at once and skips the WebView history, unlike the system
    // back action below.
    if (item.getItemId() == android.R.id.home) {
      // The back arrow has the same effect as the X
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onBackPressed() {
    // Back steps through the page history first and leaves the activity only when there is no
    // earlier page.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
