/*
 * Shows a WebView screen set up from fragment arguments. onCreate reads the URL, title, domains,
 * post data and flags, and builds the chrome client. onCreateView builds and configures the web
 * view once and reuses it after that. The first onResume loads the page. Back presses step back
 * through web history unless an error is showing. The custom tabs connector is bound on attach and
 * unbound on detach.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.R;
import de.talnolor.app.menu.actions.RefreshMenuAction;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.extension.WebViewExtensionsKt;

import java.io.Serializable;

/**
 * A webview based fragment.
 */
public class WebFragmentHost extends BaseFragment {

    /**
     * Kept across view recreations, so the same WebView and its loaded page are returned when the
     * fragment's view is built again.
     */
    public View rootView;
    public WebView webView;
    public ProgressBar progressBar;
    public String url;
    /**
     * true until the first resume loads the page. Later resumes keep the current page without
     * reloading.
     */
    public boolean loadOnResume = true;
    public String[] domainUrls;
    public String postData;
    public boolean postDataFlag;
    public boolean callExternalBrowser;
    public boolean darkMode;
    /**
     * While true, back presses do not step through history, and reloadPage repeats the stored load
     * instead of webView.reload.
     */
    public boolean showingError;
    /**
     * When null, no screen tracking happens on resume.
     */
    public String trackingKey = null;
    public boolean clearHistoryOnLoad = false;
    public WebViewCallbacks jsInterface;
    public TalnolorWebChromeClient chromeClient;

    public final CustomTabsLauncher serviceConnector = new CustomTabsLauncher();

    @Override
    public boolean hasInternalBackStates() {
        // true only when the WebView has history and no error is showing.
        return webView.canGoBack() && !showingError;
    }

    public boolean goBackInHistory() {
        if (webView.canGoBack() && !showingError) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back presses go to goBackInHistory, which reports whether it used the press.
        setBackPressHandler(this::goBackInHistory);
        serviceConnector.bindService(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when the fragment has no arguments, so every instance needs an
        // arguments bundle.
        Bundle args = requireArguments();

        url = args.getString("de.talnolor.framework.WebViewScreen.URL");
        callExternalBrowser = args.getBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER");
        darkMode = args.getBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE");
        trackingKey = args.getString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY");
        domainUrls = args.getStringArray("de.talnolor.framework.WebViewScreen.DOMAIN_URLS");
        postData = args.getString("de.talnolor.framework.WebViewScreen.POST_DATA");

        Serializable callback = args.getSerializable("de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE");
        // Any other serializable is ignored. The field then stays null and no JavaScript interface
        // is added.
        if (callback instanceof WebViewCallbacks) {
            jsInterface = (WebViewCallbacks) callback;
        }

        setTitle(args.getString("de.talnolor.framework.WebViewScreen.TITLE"));

        setDefaultMenuActionsEnabled(true);
        // The refresh action is added only when the argument asks for it. It runs reloadPage.
        if (args.getBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON")) {
            Runnable refresh = this::reloadPage;
            addMenuAction(new RefreshMenuAction(0, refresh));
        }

        TalnolorWebChromeClient.Listener progressListener = new TalnolorWebChromeClient.Listener() {
            @Override
            public void onProgressChanged(int newProgress) {
                // progressBar is assigned in onCreateView, so progress must arrive after the view
                // exists. Example: progress 40 shows the bar at 40, and progress 100 hides it.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(newProgress);

                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        };

        // Built here, before any view exists, so onCreateView can attach it.
        chromeClient = new TalnolorWebChromeClient(this, serviceConnector, progressListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Only the first call inflates and configures the view. Later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_webview, container, false);

            webView = rootView.findViewById(R.id.webview);
            progressBar = rootView.findViewById(R.id.progress_webview);

            if (AppUtils.isDebug()) {
                // setWebContentsDebuggingEnabled is static and applies to every WebView in the
                // process.
                WebView.setWebContentsDebuggingEnabled(true);
            }

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // With multiple windows supported, window-open requests are handed to the chrome
            // client.
            settings.setSupportMultipleWindows(true);

            if (darkMode) {
                WebViewExtensionsKt.setupDarkmode(webView);
            }

            if (MainConfig.instance.getBoolean("WEBVIEW_CLEAR_CACHE_NEW_SCREEN", false)) {
                // clearCache(true) also removes cached files on disk.
                webView.clearCache(true);
            }

            webView.setWebChromeClient(chromeClient);

            // The client receives the start URL and the allowed domain list, along with the
            // external-browser flag.
            webView.setWebViewClient(new WebViewClientWrapper(this, requireContext(), callExternalBrowser, url, domainUrls));

            if (jsInterface != null) {
                // Pages can reach this object in JavaScript as window.WebViewInterface.
                webView.addJavascriptInterface(jsInterface, "WebViewInterface");
            }

        } else {
            // A view can have only one parent, so the reused root is detached from its old
            // container before it is returned. Adding it again while it is still attached throws
            // IllegalStateException.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the bind in onAttach.
        requireContext().unbindService(serviceConnector.connection);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (trackingKey != null) {
            // Tracking runs on every resume, not only on the first load.
            Webbug.trackScreen(requireActivity(), trackingKey);
        }

        if (!loadOnResume) {
            return;
        }

        // Cleared before loading, so only the first resume loads the page.
        loadOnResume = false;

        loadUrl(postData, postDataFlag);
    }

    public void reloadPage() {
        // After an error, the stored URL load is repeated and the error flag is cleared. Otherwise
        // the current page is reloaded.
        if (showingError) {
            showingError = false;
            loadUrl(postData, postDataFlag);
        } else {
            webView.reload();
        }
    }

    public boolean handleUrl(String url) {
        // Returns false here. Subclasses can override it to take over handling of a URL.
        return false;
    }

    public final void loadUrl(final String postData, final boolean postDataFlag) {
        this.postData = postData;
        this.postDataFlag = postDataFlag;
        if (rootView == null) {
            // no view yet; the stored values are used later
            return;
        }

        // The load runs on the UI thread, and the caller blocks until it finishes.
        AppUtils.runOnUiThreadAndWait(new LoadUrlRunnable(this, postData, postDataFlag));
    }

    public boolean shouldOverrideUrl(String url) {
        // Routes the client's override check to handleUrl.
        return handleUrl(url);
    }
}
