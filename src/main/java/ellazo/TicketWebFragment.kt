/*
 * Shows a web-based ticket shop in a WebView and connects it to native authentication helpers. The
 * screen arguments come from newInstance and are read in onAttach, which also registers the
 * helpers and binds the external-link service. onCreateView then needs those fields: it passes
 * them to the "WebViewTicketing" JavaScript interface and loads the URL. The WebView clients limit
 * geolocation to the ticket URL's host, hand links to other hosts to the external-link handler,
 * and replace load errors with a small inline error page. Opening an external link makes the next
 * onResume reload the page, and onDetach undoes the bindings and registrations made in onAttach.
 */
package ellazo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.ticketing.web.EosDataRequestHelper
import de.talnolor.ticketing.web.EosTicketAuthenticationHelper
import de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper
import de.talnolor.ticketing.web.TicketAuthenticationHelper
import de.talnolor.utils.assertConnectivity
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.extension.setupDarkmode
import de.talnolor.utils.isItTrue

class TicketWebFragment : BaseFragment() {

    /**
     * Created in onCreate and used by onShowFileChooser. Reading it earlier throws, because it is
     * lateinit.
     */
    private lateinit var fileChooserHandler: FileChooserHandler

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses elsewhere depend on the view
     * existing.
     */
    @JvmField
    var webView: WebView? = null

    /**
     * Built from the EXTRA_URL argument in onAttach. Its host is the reference for the geolocation
     * and external-link checks.
     */
    private var url: String? = null

    private var shpContext: String? = null

    private var reconKey: String? = null

    private var addData: String? = null

    private var provider: String? = null

    /**
     * When true, pressing back with no web history shows the leave dialog instead of trimming the
     * route.
     */
    private var leaveDialog = false

    /**
     * Stays null unless service 3 is available, so the ?. calls skip registration when it is
     * missing.
     */
    private var eosDataRequestHelper: EosDataRequestHelper? = null

    /**
     * Set only after an external link opens successfully. onResume reads it and then resets it.
     */
    private var externalUrlOpened = false

    private var attached = false

    /**
     * When true at onResume, it suppresses the reload after an external link; onResume resets it
     * every time.
     */
    private var skipResumeReload = false

    /**
     * Keeps the origin and callback of the latest geolocation prompt, so the answer can be given
     * after an asynchronous permission request.
     */
    private val permissionHolder = PendingPermissionRequest()

    /**
     * Holds the "eos_shop" and "openid" helpers that onAttach fills. The same map instance is
     * handed to the JavaScript interface.
     */
    private val helperMap = HashMap<String, TicketAuthenticationHelper>()

    private val externalLinkHandler = CustomTabsLauncher()

    /**
     * True while the WebView history allows going back. Calling it before onCreateView or after
     * onDestroyView throws.
     */
    override fun hasInternalBackStates(): Boolean {
        return webView!!.canGoBack()
    }

    /**
     * Answers the stored geolocation prompt with the fine-location result; false as the last
     * argument means the decision is not kept for later requests.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        val locationGranted = result[Manifest.permission.ACCESS_FINE_LOCATION].isItTrue()
        permissionHolder.callback.invoke(permissionHolder.url, locationGranted, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (requireActivity() is ActivityBackHandler) {
            (requireActivity() as ActivityBackHandler).addBackListener(BackListener(this))
        }

        // If there are no arguments, every field stays null and the url!! in onCreateView throws.
        val arguments = arguments
        if (arguments != null) {
            // EXTRA_URL is required here, because a missing value fails the !! during attach.
            this.url = TicketUtils.buildAppUrl(context, arguments.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL")!!)
            this.shpContext = arguments.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX")
            this.reconKey = arguments.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY")
            this.addData = arguments.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA")
            this.provider = arguments.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER")
            this.leaveDialog = arguments.getBoolean("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LEAVE_DIALOG")
        }

        // bind the service used to open external links
        externalLinkHandler.bindService(context)

        attached = true

        // Back callback
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView!!.canGoBack()) {
                    webView!!.goBack()
                } else if (leaveDialog) {
                    // The callback object itself is passed, so a confirmed leave can disable it
                    // before dispatching back again.
                    TicketUtils.showLeaveDialog(requireContext(), this@TicketWebFragment.title, LeaveDialogListener(this))
                } else {
                    this@TicketWebFragment.getNavigator().trimRoute()
                }
            }
        })

        // check ticketing services
        if (ServiceRegistry.isAvailable(3)) {
            helperMap["eos_shop"] = EosTicketAuthenticationHelper(requireActivity(), this)
            eosDataRequestHelper = EosDataRequestHelper(requireActivity(), this)
        }
        // The OpenID helper is added only when the token provider is registered.
        if (ProviderRegistry.providers.containsKey("de.talnolor.auth.TOKEN")) {
            helperMap["openid"] = OpenidTicketAuthenticationHelper(requireActivity(), this)
        }

        // Every helper is registered during attach, so it is ready before onCreateView hands the
        // map to the page.
        for (helper in helperMap.values) {
            helper.register()
        }
        eosDataRequestHelper?.register()

        assertConnectivity(context, ConnectivityCallback(this))
    }

    /**
     * onCreate runs after onAttach and before onCreateView, so the handler exists before any file
     * chooser request can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileChooserHandler = FileChooserHandler(this)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val mainView = inflater.inflate(R.layout.haf_screen_ticket_web, container, false)

        webView = mainView.findViewById(R.id.ticket_web_content)
        // Every load goes to the network instead of the cache.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.settings.javaScriptEnabled = true
        // WebView calls onCreateWindow only when multiple windows are supported, so popups rely on
        // this setting.
        webView!!.settings.setSupportMultipleWindows(true)

        // connect the ticket javascript interface with the webview
        webView!!.addJavascriptInterface(
            TicketJavaScriptInterface(
                viewLifecycleOwner, requireActivity(), this@TicketWebFragment.getNavigator(), shpContext, reconKey,
                addData, provider, helperMap, eosDataRequestHelper, Callback<String>(webView!!::loadUrl)
            ), "WebViewTicketing"
        )

        webView!!.webChromeClient = object : WebChromeClient() {
            // All popup requests are delegated, with the external-link handler and the
            // user-gesture flag.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return WebPopupHandler.handleCreateWindow(view, externalLinkHandler, isUserGesture, resultMsg)
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // A null origin, or one without a host, makes the !! below throw.
                val originHost = Uri.parse(origin).host
                val ticketUrl = Uri.parse(url)
                val ticketHost = ticketUrl.host

                // only the ticket page's own host may access the location
                if (originHost!!.equals(ticketHost, ignoreCase = true)) {
                    val checker = LocationPermissionChecker(requireContext())
                    // The origin and callback are stored before anything is asked, so
                    // onPermissionsResult can answer later. Origins on other hosts get no answer
                    // from this method.
                    permissionHolder.url = origin!!
                    permissionHolder.callback = callback!!

                    // If location is already granted, the prompt is allowed at once without being
                    // retained. Otherwise the result arrives through onPermissionsResult.
                    if (checker.areAllPermissionsGranted()) {
                        permissionHolder.callback.invoke(permissionHolder.url, true, false)
                    } else {
                        PermissionRequest(permissionsRequest!!, checker, PermissionHandler(requireActivity()),
                            ToggleVisibilityTask(permissionHolder))
                                .requestPermissionIfNecessaryJVM(viewLifecycleOwner)
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null or empty title is ignored, so the previous title stays. A real title
                // updates both the fragment and the activity.
                if (!TextUtils.isEmpty(title)) {
                    this@TicketWebFragment.title = title
                    requireActivity().title = title
                }
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // The callback and the parameters must not be null, or the !! throws before the
                // request is handled.
                fileChooserHandler.onShowFileChooser(webView!!, filePathCallback!!, fileChooserParams!!)
                // According to javadoc: "Your implementation must return true, if you are going to handle this file
                // chooser request. If you decide not to handle a fileChooser request, you must return false."
                // Since we handle the request, return true
                return true
            }
        }

        webView!!.webViewClient = object : WebViewClientBase(requireContext()) {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                // Navigation listeners are told about page changes only while the fragment is
                // added, but the base handling always runs.
                if (isAdded) {
                    for (listener in this@TicketWebFragment.getNavigator().navigationListeners) {
                        listener.onPageChanged()
                    }
                }

                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, errorMessage: String?, failingUrl: String?) {
                // If the device is offline, an offline message replaces the WebView's error text;
                // otherwise the error text is used as it is.
                val error = if (!requireContext().isDeviceOnline()) requireContext().getString(R.string.haf_error_device_offline) else errorMessage

                // Loads a minimal page with no base URL that uses the error caption as both title
                // and heading.
                view!!.loadDataWithBaseURL(null, "<html><head><title>" + requireContext().resources.getString(R.string.haf_error_caption) + "</title></head><body>" + "<h4>" + requireContext().resources.getString(R.string.haf_error_caption) + "</h4>" + "<p>" + error + "</p>" + "</body></html>", "text/html", "UTF-8", null)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A URL without a host is never treated as external and goes to the base handling.
                val externalUri = Uri.parse(url)
                val ticketUrl = Uri.parse(this@TicketWebFragment.url)

                // if the host differs from the home url, assume an external link
                if (externalUri.host != null && !externalUri.host.equals(ticketUrl.host, ignoreCase = true)) {
                    // If no handler can open the link, a dialog says no browser is installed;
                    // otherwise the flag makes onResume reload the page.
                    if (!externalLinkHandler.openUrl(requireContext(), url)) {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(R.string.haf_error_caption)
                        builder.setMessage(R.string.haf_error_no_browser_installed)
                        builder.setPositiveButton(R.string.haf_ok, null)
                        builder.show()
                    } else {
                        externalUrlOpened = true
                    }
                    // Returning true stops the WebView from loading the foreign URL itself,
                    // whether or not the external open worked.
                    return true
                }
                else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        webView!!.setupDarkmode()

        // Needs the url built in onAttach.
        webView!!.loadUrl(this.url!!)

        return mainView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Destroys the WebView and clears the field, so it stays null until the next onCreateView.
        webView!!.destroy()
        webView = null
    }

    override fun onDetach() {
        super.onDetach()

        if (requireActivity() is ActivityBackHandler) {
            (requireActivity() as ActivityBackHandler).removeBackListener()
        }

        // Unbinds the connection that was bound in onAttach.
        requireContext().unbindService(externalLinkHandler.connection)

        // Each helper is cancelled before it is unregistered.
        for (helper in helperMap.values) {
            helper.cancel()
            helper.unregister()
        }
        // Only the EOS entry is removed. The OpenID entry stays until a later onAttach puts a new
        // one in its place.
        helperMap.remove("eos_shop")
        eosDataRequestHelper?.unregister()
    }

    override fun onResume() {
        super.onResume()

        if (externalUrlOpened && !skipResumeReload) {
            // reload the page after returning from an external app, unless skipResumeReload is set
            runOnUiThread(RefreshTask(this, null, true))
        }

        // always reset both flags
        externalUrlOpened = false
        skipResumeReload = false
    }

    companion object {

        /**
         * Stores the values under the keys that onAttach reads. A null url is stored as it is and
         * fails the !! in onAttach.
         */
        @JvmStatic
        fun newInstance(url: String?, shpContext: String?, reconKey: String?, addData: String?, provider: String?, leaveDialog: Boolean): TicketWebFragment {
            val args = Bundle()
            args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
            args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", shpContext)
            args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", reconKey)
            args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", addData)
            args.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", provider)
            args.putBoolean("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LEAVE_DIALOG", leaveDialog)
            val fragment = TicketWebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Its fields are lateinit, so reading them before a geolocation prompt has stored them throws.
     */
    inner class PendingPermissionRequest {
        lateinit var url: String
        lateinit var callback: GeolocationPermissions.Callback
    }

    inner class LeaveDialogListener(private val backCallback: OnBackPressedCallback) : DialogInterface.OnClickListener {

        /**
         * Positive disables the back callback and dispatches back again, so the next handler runs
         * instead of the dialog. Negative only dismisses, and any other button does nothing.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    backCallback.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Posts the work to the UI thread, so it may be called from a background thread such as the
     * JavaScript bridge.
     */
    fun showTicketResult(message: String?, ticketId: String?, validFrom: String?, validTo: String?) {
        runOnUiThread(AuthCodeInjector(this, message, ticketId, validFrom, validTo))
    }

    /**
     * Also runs its task on the UI thread, so callers need not be on that thread.
     */
    fun showTicketMessage(message: String?, positiveButtonText: String?, negativeButtonText: String?) {
        runOnUiThread(ShowTicketMessageTask(this, message, positiveButtonText, negativeButtonText))
    }
}
