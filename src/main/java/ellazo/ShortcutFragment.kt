package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import de.talnolor.android.R

/**
 * Launcher-shortcut editor (the overview's and the station board's shortcut action open it):
 * pins a home screen shortcut that starts the request handed in under [EXTRA_REQ_PARAMS], a
 * connection request or a station board request. The name starts as the request's target; the
 * first option lets the shortcut start the search at once, the second search from the time of the
 * start. The create button is ActionClickListener6's kind 3, which pins the shortcut and closes
 * the screen.
 */
class ShortcutFragment : BaseScreenFragment() {

    lateinit var shortcut: ShortcutIntentBuilder
    lateinit var nameInput: EditText
    lateinit var firstOptionCheckBox: CheckBox
    lateinit var secondOptionCheckBox: CheckBox

    init {
        showTitle = true
        setTitle(R.string.haf_shortcut_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = TalnolorRequest.deserialize(requireArguments().getString(EXTRA_REQ_PARAMS))
        shortcut = if (request is RequestParams2) ShortcutIntentBuilder(request) else ShortcutIntentBuilder(request as RequestParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.haf_screen_shortcut, container, false)
        nameInput = root.findViewById(R.id.input_shortcut_name)
        firstOptionCheckBox = root.findViewById(R.id.check_shortcut_first_option)
        secondOptionCheckBox = root.findViewById(R.id.check_shortcut_second_option)
        if (savedInstanceState == null) {
            nameInput.setText(shortcut.targetName)
            firstOptionCheckBox.isChecked = shortcut.isSearch
            secondOptionCheckBox.isChecked = shortcut.isTime
        }
        root.findViewById<View>(R.id.button_shortcut_create).setOnClickListener(ActionClickListener6(3, this))
        return root
    }

    companion object {
        const val EXTRA_REQ_PARAMS = "de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS"
    }
}
