/*
 * Web-view fragment that shows push subscriptions for lines and keeps them in step with a
 * PushAboManager. On resume with push agreement it asks the presenter to refresh subscriptions
 * once, until agreement is missing again; without agreement it loads with a null URL. Subscribe
 * and unsubscribe links in the app's own scheme are caught in shouldOverrideUrl and forwarded to
 * the presenter, or first routed through an agreement dialog. The presenter answers through
 * LinePushCallback, which runs JavaScript in the page or builds a query string of subscribed lines
 * and reloads. pushPresenter is created in onAttach, so onResume, reloadPage and link handling
 * depend on that having run.
 */
package ellazo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.runOnUiThreadAndWait
import de.talnolor.utils.material.createSnackbar
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class LineWebViewScreen : WebFragmentHost() {

    /**
     * Starts true so the first resume with agreement triggers a refresh; set back to true whenever
     * agreement is missing, so a refresh runs again once agreement is given.
     */
    private var needsReload = true
    /**
     * Created with the fragment itself and handed to each new presenter in onAttach.
     */
    private val pushCallback = LinePushCallback(this)
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    internal lateinit var pushPresenter: PushAboManager
    /**
     * Read from the arguments in onCreate; null when newInstance was given no id, and passed on
     * unchanged to every refresh.
     */
    private var subscriptionId: String? = null

    companion object {
        private const val EXTRA_SUBSCRIPTION_ID = "de.talnolor.main.LineWebViewScreen.EXTRA_SUBSCRIPTION_ID"
        
        @JvmStatic
        fun newInstance(fallbackUrl: String?, title: String?, subscriptionId: String?): LineWebViewScreen {
            val instance = LineWebViewScreen()
            
            val args = Bundle().apply {
                putString("de.talnolor.framework.WebViewScreen.URL", fallbackUrl)
                putString("de.talnolor.framework.WebViewScreen.TITLE", title)
                putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
                putString(EXTRA_SUBSCRIPTION_ID, subscriptionId)
            }
            
            instance.arguments = args
            return instance
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new presenter is built on every attach, bound to the context of that attach.
        pushPresenter = PushAboManager(context, pushCallback, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // requireArguments throws if the fragment was created without arguments, for example
        // without newInstance.
        subscriptionId = args.getString(EXTRA_SUBSCRIPTION_ID)
    }

    override fun onResume() {
        super.onResume()
        val pushAgreed = PreferenceStore.isAgreementGiven(context)
        if (pushAgreed) {
            if (needsReload) {
                needsReload = false
                // The refresh runs asynchronously in the presenter's scope; its result comes back
                // through LinePushCallback.updateSubscriptions, which reloads the page.
                pushPresenter.lifecycleScope.launch {
                    pushPresenter.refreshAbosForSubscription(subscriptionId)
                }
            }
        } else {
            needsReload = true
            // Uses the same null URL that updateSubscriptions passes when it has nothing to put in
            // the query.
            loadUrl(null, true)
        }
    }

    /**
     * Unlike onResume, this always refreshes, without checking agreement or needsReload.
     */
    override fun reloadPage() {
        pushPresenter.lifecycleScope.launch {
            pushPresenter.refreshAbosForSubscription(subscriptionId)
        }
    }

    override fun goBackInHistory(): Boolean {
        // Back navigation is never handled inside the web view.
        return false
    }

    /**
     * Returns true, consuming the navigation, only for subscribe and unsubscribe links in the
     * app's scheme. For example, "<scheme>://subscribe?id=L1%24abc" decodes to "L1$abc" and gives
     * id "L1" and name "abc".
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        val haf_interapp_intent_filter_scheme = requireContext().getString(R.string.haf_interapp_intent_filter_scheme)
        if (url.startsWith("$haf_interapp_intent_filter_scheme://subscribe?id=")) {
            val prefixLength = "$haf_interapp_intent_filter_scheme://subscribe?id=".length
            // Subscribe decodes before splitting, so an encoded %24 also acts as the separator.
            val uid = Uri.decode(url.substring(prefixLength))
            // The id may carry additional data after a '$' separator
            val dollar = uid.indexOf('$')
            val name: String?
            val id: String
            // Only the first '$' splits; any later '$' stays in the name.
            if (dollar > -1) {
                name = uid.substring(dollar + 1)
                id = uid.substring(0, dollar)
            } else {
                name = null
                id = uid
            }

            val pushAgreed = PreferenceStore.isAgreementGiven(context)
            if (pushAgreed) {
                pushPresenter.lifecycleScope.launch {
                    pushPresenter.updateAbosForNode(id, name)
                }
            } else {
                // Without agreement nothing is subscribed yet; id and name are handed to the
                // dialog listener.
                YesOrNoDialog(
                    requireContext(),
                    de.talnolor.common.R.string.haf_settings_push,
                    de.talnolor.common.R.string.haf_push_user_agreement
                ).showWithListener(UserAgreementCallback(this, id, name))
            }
            return true
        } else if (url.startsWith("$haf_interapp_intent_filter_scheme://unsubscribe?id=")) {
            val uid = url.substring("$haf_interapp_intent_filter_scheme://unsubscribe?id=".length)
            val dollar = uid.indexOf('$')
            // Unsubscribe splits before decoding and decodes only the id; anything after '$' is
            // discarded.
            val id = Uri.decode(if (dollar > -1) uid.substring(0, dollar) else uid)

            // Unlike subscribe, removal does not check for push agreement.
            pushPresenter.lifecycleScope.launch {
                pushPresenter.removeAbosForNode(id)
            }
            return true
        }
        return false
    }

    private class LinePushCallback(lwvs: LineWebViewScreen) : PushAboManager.Callback {
        /**
         * A weak reference keeps the presenter-held callback from keeping the fragment alive; each
         * method does nothing once the fragment has been collected.
         */
        private val pageRef: WeakReference<LineWebViewScreen> = WeakReference(lwvs)

        override fun showSnackbar(text: String) {
            val lwvs = pageRef.get()
            // The snackbar needs the fragment's view, so nothing is shown before the view exists
            // or after it is gone; only the progress-bar change is posted to the UI thread.
            if (lwvs != null && lwvs.view != null) {
                runOnUiThread { lwvs.progressBar.visibility = View.GONE }
                lwvs.requireView().createSnackbar(text, Snackbar.LENGTH_LONG).show()
            }
        }

        override fun enablePush(token: String) {
            val lwvs = pageRef.get()
            if (lwvs != null) {
                // The token is percent-encoded before it goes into the JavaScript string literal.
                val javascript = "RTWidget.setPushActive(\"" + Uri.encode(token) + "\");"
                // Waits until the script task has run on the UI thread.
                runOnUiThreadAndWait(EvaluateScriptTask(lwvs, javascript))
            }
        }

        /**
         * Turns the presenter's subscription list into a query string and reloads. For example,
         * lines A and B with no filter and showLine "X" give "A@B", then
         * "subscribedLines=A%40B&showLine=X&", and finally the trailing '&' is dropped.
         */
        override fun updateSubscriptions(resulting: QueryParamList, showLine: String?) {
            val lwvs = pageRef.get()
            if (lwvs != null) {
                // Removes duplicate line ids and keeps the order in which each first appears.
                val subscriptionsList = ArrayList<String?>()
                for (subscription in resulting.entries) {
                    val lid = subscription.name
                    if (!subscriptionsList.contains(lid)) {
                        subscriptionsList.add(lid)
                    }
                }
                // Lines are separated by '@', optional filter data follows a line after '$'
                var subscriptionsUrl: StringBuilder? = StringBuilder()
                if (subscriptionsList.size > 0) {
                    for (lid in subscriptionsList) {
                        subscriptionsUrl!!.append(lid)
                        var metaData: String? = null
                        // Filter metadata is added only when the config flag PUSHLINE_USE_FILTER
                        // is true; it defaults to false.
                        if (MainConfig.instance.getBoolean("PUSHLINE_USE_FILTER", false)) {
                            val params = resulting.filterAndSort(lid)
                            var metaDataBuilder: StringBuilder? = null
                            val talnolorTimes = ArrayList<WeekdaySchedule.TimeRange>()
                            // Metadata is built only if the first entry has both parts, and the
                            // weekday flags come only from that first entry.
                            if (params.size != 0 && params[0].firstPart != null && params[0].secondPart != null) {
                                metaDataBuilder = StringBuilder()
                                for (selected in params[0].selectedWeekdays) {
                                    // Writes one '1' or '0' character per weekday flag, in order.
                                    metaDataBuilder.append(if (selected) "1" else "0")
                                }
                                for (param in params) {
                                    if (param.firstPart != null && param.secondPart != null) {
                                        val dateBegin = param.firstPart!!
                                        val talnolorBegin =
                                                if (dateBegin.daysSince1980() == 1 && dateBegin.getHourMinuteValue() == 0) "24:00" else dateBegin.formatHourMinute()
                                        val dateEnd = param.secondPart!!
                                        val talnolorEnd =
                                                if (dateEnd.daysSince1980() == 1 && dateEnd.getHourMinuteValue() == 0) "24:00" else dateEnd.formatHourMinute()
                                        val talnolorTimeRange = WeekdaySchedule.TimeRange(talnolorBegin, talnolorEnd)
                                        // Identical time ranges from several entries are written
                                        // only once.
                                        if (!talnolorTimes.contains(talnolorTimeRange)) {
                                            talnolorTimes.add(talnolorTimeRange)
                                        }
                                    }
                                }
                            }
                            if (metaDataBuilder != null) {
                                // The metadata has the form "1;<weekday
                                // flags>;<range>;<range>...".
                                val weekdaySchedule = StringBuilder("1;").append(metaDataBuilder.toString()).append(";")
                                for (i in talnolorTimes.indices) {
                                    weekdaySchedule.append(talnolorTimes[i].toString())
                                    if (i < talnolorTimes.size - 1) {
                                        weekdaySchedule.append(";")
                                    }
                                }
                                // A single range is written twice, for example "1;1111100;R;R", so
                                // the metadata always holds at least two ranges.
                                if (talnolorTimes.size == 1) {
                                    weekdaySchedule.append(";")
                                    weekdaySchedule.append(talnolorTimes[0].toString())
                                }
                                metaData = weekdaySchedule.toString()
                            }
                        }
                        if (metaData != null) {
                            // The metadata follows the line after '$', the same separator
                            // shouldOverrideUrl splits on.
                            subscriptionsUrl!!.append("$").append(metaData)
                        }
                        subscriptionsUrl!!.append("@")
                    }
                    // Drops the final '@'; this is only reached when the list is not empty, so
                    // there is always one to drop.
                    subscriptionsUrl = StringBuilder(subscriptionsUrl!!.substring(0, subscriptionsUrl.length - 1))

                    // The whole list is encoded as one parameter value, so '@', '$' and ';' are
                    // percent-encoded.
                    subscriptionsUrl = StringBuilder("subscribedLines=" + Uri.encode(subscriptionsUrl.toString()) + "&")
                }
                if (showLine != null) {
                    subscriptionsUrl!!.append("showLine=").append(Uri.encode(showLine)).append("&")
                }
                var newUrl: String? = null
                // With no subscriptions and no showLine the builder stays empty, and newUrl stays
                // null.
                if (subscriptionsUrl!!.length != 0) {
                    // Drop the trailing '&'
                    subscriptionsUrl = StringBuilder(subscriptionsUrl.substring(0, subscriptionsUrl.length - 1))
                    newUrl = subscriptionsUrl.toString()
                }

                lwvs.loadUrl(newUrl, true)
            }
        }

        override fun disablePush(token: String) {
            val lwvs = pageRef.get()
            if (lwvs != null) {
                // Same as enablePush, but marks push inactive for the encoded token.
                val script = "RTWidget.setPushInactive(\"" + Uri.encode(token) + "\");"
                runOnUiThreadAndWait(EvaluateScriptTask(lwvs, script))
            }
        }
    }

}
