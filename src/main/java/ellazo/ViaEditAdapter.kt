/*
 * Recycler adapter for an editable route of start, vias and target. Each row's position picks its
 * tag, hints, action button and listener, and the handlers work on the shared via view model. Each
 * entry in items holds a nullable location and a duration. Touching the drag handle starts a drag
 * through itemTouchHelper, and isDragging, which is set from outside, hides the action buttons
 * while a row moves.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.history.asSmart
import de.talnolor.utils.StringUtils
import kotlin.Unit
import kotlin.Pair

internal class ViaEditAdapter(
    itemClickListener: (String) -> Unit,
    internal val itemTouchHelper: ItemTouchHelper,
    viaEditViewModel: ViaViewModel
) : RecyclerView.Adapter<ViaViewHolder>() {

    private val onItemClick: (String) -> Unit = itemClickListener
    internal val viewModel: ViaViewModel = viaEditViewModel
    /**
     * Each entry pairs a location with a via duration, and either part, or the whole entry, may be
     * null. List order is row order.
     */
    internal val items = ArrayList<Pair<Location?, Int?>?>()

    /**
     * True when CONNECTION_OPTIONS_VIAS_TYPE is STATION, which is also the value used when the key
     * is unset.
     */
    internal val isDragEnabled: Boolean = "STATION" == MainConfig.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")

    /** While a row is dragged the rows' action buttons are hidden. */
    var isDragging = false

    /** With stays at vias on, a via's button opens its options instead of removing it. */
    private val optionsEnabled = MainConfig.instance.getBoolean("VIA_DURATION_ENABLED", false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViaViewHolder, i: Int) {
        val item = items[i]

        // The first row is the start and the last is the target, and the rows between are vias
        // numbered from zero. With four items, rows 1 and 2 get TAG_VIA0 and TAG_VIA1. A single
        // item is tagged only as the start.
        val tag = if (i == 0) "TAG_START" else if (i == items.lastIndex) "TAG_TARGET" else {
            "TAG_VIA" + (i - 1)
        }

        val invisibleDeleteButton = isDragging
        val vm = viewModel

        holder.text = tag

        var descrId: Int
        var iconId: Int
        var iconTintId: Int? = null
        var hintId: Int
        var inputHintId: Int
        var actionListener: (View) -> Unit = NoOpViewHandler

        when {
            tag == "TAG_START" -> {
                hintId = R.string.haf_via_edit_start_hint
                inputHintId = R.string.haf_via_edit_select_start
                iconId = R.drawable.haf_ic_currpos
                descrId = R.string.haf_descr_currpos
                val current = CurrentLocationClickAction(holder, vm)

                actionListener = current
            }
            tag == "TAG_TARGET" -> {
                hintId = R.string.haf_via_edit_destination_hint
                inputHintId = R.string.haf_via_edit_select_destination
                iconId = R.drawable.haf_oppdir
                descrId = R.string.haf_descr_oppdir
                actionListener = LocationSwapHandler(vm)
            }
            tag.startsWith("TAG_VIA") -> {
                // The number after the prefix, which is the row position minus one, is the index
                // the via's handlers receive.
                val index = tag.removePrefix("TAG_VIA").toInt()

                hintId = R.string.haf_via_edit_via_hint
                inputHintId = R.string.haf_via_edit_select_via
                if (optionsEnabled) {
                    iconId = R.drawable.haf_ic_via_more
                    descrId = R.string.haf_via_edit_option_via_desc
                    actionListener = ViaOptionHandler(holder, vm, index)
                } else {
                    iconId = R.drawable.haf_ic_delete
                    descrId = R.string.haf_via_edit_remove_via_desc
                    iconTintId = R.color.haf_red
                    actionListener = ViewIndexLambda(vm, index)
                }
            }
            else -> {
                hintId = 0
                inputHintId = 0
                iconId = 0
                descrId = 0
            }
        }

        // A null or zero duration counts as none, so the hint gets no duration suffix.
        val duration = item?.second.takeIf { it != null && it.toInt() != 0 }
        val inputField = holder.inputField

        // With a duration and a context, the suffix is the formatted duration placed inside the
        // duration hint string; otherwise the suffix is empty.
        val durationString = if (duration != null) inputField.context?.run {
            getString(
                R.string.haf_via_edit_via_hint_durationtime,
                StringUtils.formatDurationMinutes(inputField.context, duration)
            )
        } ?: "" else ""

        // Both hints are set on every bind because a recycled holder may still carry another row's
        // hints.
        inputField.setEmptyHint(inputField.context.getString(inputHintId))
        inputField.setFilledHint(inputField.context.getString(hintId) + durationString)
        val smartLoc = item?.first?.asSmart()
        inputField.setText(smartLoc?.title ?: "")
        // An empty field is described by its empty hint alone, and a filled one by the layout hint
        // and the text, separated by a comma.
        inputField.setContentDescription(if (inputField.inputText.isNullOrEmpty()) inputField.emptyHint else "${inputField.inputLayout.hint}, ${inputField.inputText}")

        holder.actionButton.apply {
            setImageResource(iconId)
            contentDescription = context.getString(descrId)

            // A null tint clears any tint left over from a recycled via row, so only remove
            // buttons show red.
            val tint = iconTintId?.let { ColorStateList.valueOf(context.getColor(it)) }
            imageTintList = tint

            setOnClickListener(actionListener)
            // INVISIBLE rather than GONE keeps the button's space, so rows don't shift while
            // dragging.
            visibility = if (invisibleDeleteButton) View.INVISIBLE else View.VISIBLE
        }

        holder.itemView.tag = tag

        holder.dragHandle.apply {
            isClickable = true
            isFocusable = true
            // Dragging starts as soon as the handle is touched
            setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Returning false leaves the touch unconsumed, so the handle's normal touch
                    // handling still runs after the drag starts.
                    itemTouchHelper.startDrag(holder)
                }
                false
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViaViewHolder {
        // Rows are inflated without being attached to the parent, and each holder gets the shared
        // click callback and a callback bound to this adapter.
        return ViaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.haf_view_via_edit_input_field, parent, false),
            onItemClick,
            ViaEditHolderCallback(this)
        )
    }

}
