package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.common.R

/**
 * The icon picker's initials (its menu's "initials" entry): the initials to edit; OK closes the screen and hands
 * them back under the caller's request key as "TakeMeThereInitialsEditScreen.initials".
 */
class TakeMeThereInitialsEditScreen : BaseScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply { setText(arguments?.getString("TakeMeThereInitialsEditScreen.initials")) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(Button(context).apply {
                setText(R.string.haf_ok)
                setOnClickListener {
                    getNavigator().trimRoute()
                    FragmentResultManager.dispatchResult(bundleOf("TakeMeThereInitialsEditScreen.initials" to input.text.toString()),
                        arguments?.getString("TakeMeThereInitialsEditScreen.requestKey") ?: "")
                }
            })
        }
    }
}
