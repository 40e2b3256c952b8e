/*
 * Builds the option rows for a request options group and gives direction definitions their own
 * row. A direction row is inflated from haf_option_direction. Its input field gets the
 * clickListener set from outside, and its delete button clears possibleDestinations through the
 * view model. An OptionRendererDirectionText observer gets the field and the delete button. Every
 * other definition type falls through to the base adapter.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiGroup
import haf.OptionsAdapterBase
import kotlin.Unit

class DirectionOptionUi(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    uiGroup: OptionUiGroup,
    viewModel: ProfilesViewModel<RequestParams>
) : OptionsAdapterBase<RequestParams>(context, lifecycleOwner, uiGroup, viewModel) {

    /**
     * Read only while a direction row is being built, so it must be set before addUiElement runs;
     * changing it later does not reach rows already built.
     */
    var clickListener: View.OnClickListener? = null

    override fun addUiElement(
        layout: ViewGroup,
        definition: OptionUiDefinition
    ) {
        if (OptionUiDefinition.Type.DIRECTION == definition.type) {
            // Inflated without attaching to the parent, so the single addView below is the only
            // place the row joins the layout.
            val rootView = LayoutInflater.from(context).inflate(
                R.layout.haf_option_direction,
                layout, false
            ) as ViewGroup
            val inputField = rootView.findViewById<TextView>(R.id.input_direction)
            if (inputField != null && clickListener != null) {
                inputField.setOnClickListener(clickListener)
            }
            val deleteButton = rootView.findViewById<View>(R.id.button_direction_delete)
            if (deleteButton != null) {
                deleteButton.setOnClickListener(DeleteClickListener(this))
            }
            observe(OptionRendererDirectionText(inputField, this, deleteButton))
            layout.addView(rootView)
            // Returning here keeps the base class from adding a second element for the same
            // direction definition.
            return
        }
        super.addUiElement(layout, definition)
    }

    class DeleteClickListener(private val owner: DirectionOptionUi) : View.OnClickListener {

        override fun onClick(v: View) {
            // Passes the one shared ClearViaAction object to update instead of creating a new
            // function on every click.
            owner.viewModel.update(ClearViaAction)
        }

        // Clears the direction locations of the request.
        companion object ClearViaAction : (RequestParams) -> Unit {
            override fun invoke(value: RequestParams) {
                val requestParams = value
                requestParams.possibleDestinations = arrayOf()
            }
        }
    }

    override fun resetOption(definition: OptionUiDefinition, request: RequestParams) {
        val requestParams = request
        when (definition.type) {
            OptionUiDefinition.Type.DIRECTION -> requestParams.possibleDestinations = arrayOf()
            else -> super.resetOption(definition, request)
        }
    }
}
