package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.ViaListView
import de.talnolor.utils.options.RequestOptionsUtils.getOptionName
import haf.OptionsAdapterBase

/**
 * The connection options screen's adapter: the options of [OptionsAdapterBase] and the trip
 * request's own rows. A via row's click goes to [viaListener], its stay's to [durationListener],
 * an anti via's to [antiViaListener], each with the row's index; the line filter's row goes to
 * [scopeListener]. A row's delete button clears its via.
 */
class OptionsAdapter(
    context: Context,
    viewModel: ProfilesViewModel<RequestParams2>,
    lifecycleOwner: LifecycleOwner,
    uiGroup: OptionUiGroup
) : OptionsAdapterBase<RequestParams2>(context, lifecycleOwner, uiGroup, viewModel) {

    interface ViaListener {
        fun onViaSelected(num: Int)
    }

    var viaListener: ViaListener? = null
    var durationListener: ViaListener? = null
    var antiViaListener: ViaListener? = null
    var scopeListener: View.OnClickListener? = null

    override fun addUiElement(parent: ViewGroup, child: OptionUiDefinition) {
        when (child.type) {
            OptionUiDefinition.Type.VIA -> {
                val vias = createViaList(child, MainConfig.instance.getMaxVias())
                for (i in 0 until vias.maxVias) {
                    vias.setViaClickListener(i, IndexedClickListener(i, 1, this))
                    vias.setDurationClickListener(i, ConnectionClickListener(this, i))
                    vias.setViaDeleteListener(i) { viewModel.update { it.setVia(i, null) } }
                }
                observe(Observer<RequestParams2> { params ->
                    for (i in 0 until vias.maxVias) {
                        val via = params.getVia(i)
                        vias.setViaInputText(i, via?.name)
                        vias.setViaDeleteVisibility(i, if (via != null) View.VISIBLE else View.GONE)
                        // A stay belongs to a via, so it can be set only where there is one.
                        vias.setDurationEnabled(i, via != null)
                        vias.setDurationValue(i, params.getViaDuration(i))
                    }
                })
                parent.addView(vias)
            }
            OptionUiDefinition.Type.ANTI_VIA -> {
                val antiVias = createViaList(child, FeatureFlags.instance.antiViaCount)
                antiVias.setDurationVisibility(false)
                for (i in 0 until antiVias.maxVias) {
                    antiVias.setViaClickListener(i, IndexClickListener(this, i))
                    antiVias.setViaDeleteListener(i) { viewModel.update { it.setAntiVia(i, null) } }
                }
                observe(AntiViaObserver(this, antiVias))
                parent.addView(antiVias)
            }
            OptionUiDefinition.Type.LINE_FILTER -> {
                val button = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, parent, false) as ComplexButton
                button.setTitleText(getOptionName(context, child))
                button.setOnClickListener(scopeListener)
                observe(LineFilterObserver(this, button))
                parent.addView(button)
            }
            else -> super.addUiElement(parent, child)
        }
    }

    private fun createViaList(child: OptionUiDefinition, count: Int): ViaListView {
        val vias = ViaListView(context, null)
        getOptionName(context, child)?.let { vias.setTitleBase(it) }
        vias.setMaxVias(count)
        return vias
    }
}
