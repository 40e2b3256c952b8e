package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R

/**
 * The push screen shown once a subscription is set up: it says so, in the push editor's scope, and
 * reports under its result key when it closes (the connection details' "connDetailSubscriptionComplete",
 * the subscription list's "pushSubscriptionListScreen.subscriptionComplete").
 */
class SubscriptionCompleteScreen : ScopedOwner() {
    override val scopeName: String
        get() = requireArguments().getString("ScopedViewModels.scopeName")
            ?: throw IllegalArgumentException("viewmodelscope needs to be provided")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultKey = arguments?.getString("SubscriptionCompleteScreen.resultKey")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.haf_push_setup_success) }

    companion object {
        @JvmStatic
        fun newInstance(scopeName: String, resultKey: String?): SubscriptionCompleteScreen =
            SubscriptionCompleteScreen().apply {
                arguments = Bundle().apply {
                    putString("ScopedViewModels.scopeName", scopeName)
                    putString("SubscriptionCompleteScreen.resultKey", resultKey)
                }
            }
    }
}
