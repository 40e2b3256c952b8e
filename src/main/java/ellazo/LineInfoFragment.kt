/*
 * Screen that shows status messages for one product line. Attaching sets the title and enables the
 * default menu actions. Creating the view fills an optional header with the product taken from the
 * arguments, binds a message list to the shared "LineInfo" message container and starts an
 * asynchronous fetch tied to the view's lifecycle. Resuming reports a screen view for tracking.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.location.info.LineStatusLineView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.EmptyAdapterView
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.getProduct
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

open class LineInfoFragment : BaseMenuFragment() {

    lateinit var messageList: CustomListView
    lateinit var loadingView: EmptyAdapterView

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_lineinfo_title_prefix)
        defaultMenuActionsEnabled = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.haf_screen_line_info, container, false) as ViewGroup

        val adapter = NavigationMessageAdapter(
            context,
            MessageContainerProvider.getInstance(context).getContainer("LineInfo"),
            null
        )

        val line = v.findViewById<LineStatusLineView>(R.id.line_status_head)

        // requireArguments throws if the fragment was created without arguments, so the caller
        // must supply them with the product under ARG_PRODUCT_KEY.
        val product = requireArguments().getProduct("ARG_PRODUCT_KEY")

        // The header view is optional in the layout; without it the product is still used for the
        // fetch.
        if (line != null) {
            line.setProduct(product)
            line.setNextIconVisibility(View.GONE)
        }

        messageList = v.findViewById(R.id.line_status_message_list)
        messageList.adapter = adapter
        messageList.onItemClickListener = MessageClickListener(requireContext())

        loadingView = v.findViewById(R.id.line_status_loading_view)

        runOnUiThread(LoadingRunnable(this, true))
        // The view lifecycle scope cancels the fetch when the fragment's view is destroyed. The
        // context is resolved here because requireContext throws once the fragment is detached.
        val lifecycleOwner = viewLifecycleOwner
        val requiredContext = requireContext()
        val finish = FinishCallback(this)
        lifecycleOwner.lifecycleScope.launch {
            fetchLineInfo(
                product,
                finish = finish,
                context = requiredContext
            )
        }
        return v
    }

    final override fun onResume() {
        super.onResume()
        Webbug.trackScreen(
            requireActivity(),
            "lineinfo"
        )
    }

    companion object {
        const val ZERO = 0
    }
}
