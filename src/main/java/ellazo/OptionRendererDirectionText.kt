package ellazo

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Shows the station board request's direction on the direction option's row (the first of its
 * [RequestParams.possibleDestinations]); its delete button shows only while a direction is set.
 */
class OptionRendererDirectionText(
    private val inputField: TextView?,
    private val owner: DirectionOptionUi,
    private val deleteButton: View?
) : Observer<RequestParams> {

    override fun onChanged(value: RequestParams) {
        val direction = value.possibleDestinations.firstOrNull()
        inputField?.text = direction?.name
        deleteButton?.visibility = if (direction != null) View.VISIBLE else View.GONE
    }
}
