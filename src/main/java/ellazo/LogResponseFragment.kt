/*
 * Shows the response page of a log entry. The layout is inflated first. onViewCreated then binds
 * the activity-scoped LogDetailsViewModel's response text, image and headers to their widgets and
 * makes the text clickable. The observers are tied to viewLifecycleOwner, so no updates arrive
 * once the view is gone.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.android.R

class LogResponseFragment : Fragment() {

    /**
     * Lookups call requireView on each use, so they find the current view's widgets and must be
     * touched only while the view exists, that is from onViewCreated on.
     */
    private val textView: TextView? get() = requireView().findViewById(R.id.text_log_response)
    private val headersView: TextView? get() = requireView().findViewById(R.id.text_log_response_headers)
    private val imageView: ImageView? get() = requireView().findViewById(R.id.image_log_response)
    /**
     * activityViewModels gives every fragment in the same activity the same instance, so these
     * values come from whatever fills that shared model.
     */
    internal val viewModel by activityViewModels<LogDetailsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_log_details_response_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each update looks the widget up again; if the layout lacks it, the safe call skips the
        // update.
        viewModel.responseText.observe(viewLifecycleOwner) {
            textView?.text = it
        }
        viewModel.responseImage.observe(viewLifecycleOwner) {
            imageView?.setImageBitmap(it)
        }
        viewModel.responseHeaders.observe(viewLifecycleOwner) {
            headersView?.text = it
        }

        // The click listener is attached only when the text view is found.
        textView?.setOnClickListener(LogResponseClickListener(0, this))
    }
}
