/*
 * Builds and binds the checkbox views used to edit a push subscription. buildFlagItems turns
 * per-subscription-type string arrays into flag entries. bindFlagCheckboxes shows those entries as
 * checkboxes, and describeMonitorFlags turns them into a summary of the flags that are set.
 * Weekday checkboxes are bound to viewModel.weekdaySelection. RepeatSummaryLiveData condenses the
 * same seven selections into a short repeat text. Snackbar helpers report permission and save
 * results.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.OperationSchedule
import de.talnolor.data.PushAbo
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.livedata.bindCompoundButton
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.material.createSnackbar
import java.util.Collections
import java.util.Locale

object PushAboViews {
    fun bindFlagCheckboxes(
        context: Context,
        container: ViewGroup,
        viewModel: PushEditViewModel
    ) {
        val layoutInflater = LayoutInflater.from(context)

        // A missing value counts as no active flags, so every box starts unchecked.
        val activeFlags = viewModel.activeFlags.value ?: ArrayList()

        for (flagItem in Collections.unmodifiableList(viewModel.monitorFlagEntries)) {
            val checkBox = layoutInflater.inflate(R.layout.haf_view_push_checkbox_item, container, false) as CheckBox
            checkBox.text = flagItem.text
            // A box is checked only when all its flags are active, e.g. an entry with flags [A, B]
            // stays unchecked when only A is active.
            checkBox.isChecked = activeFlags.containsAll(flagItem.flags)
            container.addView(checkBox)
            // The listener is attached after isChecked is set, so the initial state does not
            // trigger it.
            checkBox.setOnCheckedChangeListener(MonitorFlagCheckedListener(viewModel, flagItem))
        }
    }

    fun bindWeekdayCheckboxes(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup,
        viewModel: PushEditViewModel
    ) {
        val weekdayText = context.resources.getStringArray(R.array.haf_push_weekdays_text_array)
        val layoutInflater = LayoutInflater.from(context)

        (0 until 7).forEach { index ->
            val checkBox = layoutInflater.inflate(R.layout.haf_view_push_checkbox_item, container, false) as CheckBox

            // Indexes 0 to 6, so weekdaySelection and the weekday text array must each hold at
            // least seven entries in the same day order.
            checkBox.bindCompoundButton(lifecycleOwner, viewModel.weekdaySelection[index])

            val abo = viewModel.aboLiveData.value
            // The subscription is read once per box at bind time; if it changes later, the boxes
            // are not rebuilt.
            val scheduleMode = abo is OperationSchedule
            val countLiveData = viewModel.weekdayCounts

            // Shows a live count after each day name only for OperationSchedule subscriptions, and
            // only when the PUSH_NO_WEEKDAY_BRACKETS setting is not true.
            if (scheduleMode && !MainConfig.instance.getBoolean("PUSH_NO_WEEKDAY_BRACKETS", false)) {
                countLiveData[index].observe(lifecycleOwner, CheckBoxTextObserver(checkBox, weekdayText[index]))
            } else {
                checkBox.text = weekdayText[index]
            }

            if (scheduleMode) {
                // Each day box is enabled only while its count is above zero.
                checkBox.bindEnabled(lifecycleOwner, countLiveData[index].mapLiveData(PositiveCountPredicate))
            }

            container.addView(checkBox)
        }
    }

    fun buildFlagItems(context: Context, abo: PushAbo): ArrayList<MonitorFlagEntry> {
        val entries = ArrayList<MonitorFlagEntry>()

        val textItems: Array<String>
        val flagItems: Array<String?>

        // Each subscription type supplies two parallel arrays: display texts and comma-separated
        // flag lists at matching indices.
        when (abo) {
            is JourneyPushAbo -> {
                textItems = context.resources.getStringArray(R.array.haf_push_monitorflags_text_journey_array)
                flagItems = context.resources.getStringArray(R.array.haf_push_monitorflags_flags_journey_array)
            }
            is ConnectionPushAbo -> {
                textItems = context.resources.getStringArray(R.array.haf_push_monitorflags_text_connection_array)
                flagItems = context.resources.getStringArray(R.array.haf_push_monitorflags_flags_connection_array)
            }
            is IntervalPushAbo -> {
                textItems = context.resources.getStringArray(R.array.haf_push_monitorflags_text_interval_array)
                flagItems = context.resources.getStringArray(R.array.haf_push_monitorflags_flags_interval_array)
            }
            else -> {
                // Any other subscription type yields no entries.
                textItems = arrayOf()
                flagItems = arrayOf()
            }
        }

        // The texts array drives the loop, so the flags array must be at least as long as the
        // texts array.
        textItems.indices.forEach { i ->
            val text = textItems[i]
            val flagStr = flagItems[i]
            // Flags are upper-cased with the root locale and split on commas, e.g. "ab,cd" becomes
            // [AB, CD]; a null entry gives no flags.
            val flags = flagStr?.uppercase(Locale.ROOT)?.split(Regex(",")) ?: emptyList()
            entries.add(MonitorFlagEntry(text, flags))
        }

        return entries
    }

    @JvmStatic
    fun describeMonitorFlags(context: Context, abo: PushAbo): String {
        val desc = StringBuilder()
        buildFlagItems(context, abo).forEach { flagItem ->
            val flags = ByteArrayTools.toString(flagItem.flags.toTypedArray(), ",")
            // Lists only the entries whose flags are all set on the subscription, joined with ", "
            // in resource order, e.g. "Delays, Cancellations".
            if (abo.areAllMonitorFlagsSet(flags)) {
                if (desc.isNotEmpty()) {
                    desc.append(", ")
                }
                desc.append(flagItem.text)
            }
        }
        return desc.toString()
    }

    @JvmStatic
    fun showNotificationPermissionSnackbar(view: View?) {
        // A null view shows nothing.
        view?.let {
            val snackbar = it.createSnackbar(R.string.haf_permission_notification_snackbar, Snackbar.LENGTH_LONG)
            snackbar?.setAction(R.string.haf_permission_notification_settings, NotificationSettingsClickListener())
            snackbar?.show()
        }
    }

    fun showPushSavedSnackbar(view: View, editSuccessful: Boolean) {
        Snackbar.make(
            view,
            if (editSuccessful) R.string.haf_push_setup_success else R.string.haf_push_edit_success,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Appends the count in brackets, e.g. base "Mon" with count 3 shows "Mon (3)"; a null count
     * shows the base text alone.
     */
    class CheckBoxTextObserver(view: CheckBox, private val baseText: String) : Observer<Int?> {
    private val view: TextView = view
    override fun onChanged(count: Int?) {
    var text: String
    if (count != null) {
    text = "$baseText ($count)"
    } else {
    text = baseText
    }
    view.text = text
    }
    }

    class RepeatSummaryLiveData(context: Context, viewModel: PushEditViewModel) : MappedLiveData<String>() {
    /**
     * Local copy of the seven selections, all false until each source first emits.
     */
    private val selected = BooleanArray(7)
    /**
     * The first five days are set and the last two are not, matching the text used for the
     * workdays case.
     */
    private val workdayMask = booleanArrayOf(true, true, true, true, true, false, false)
    private val everydayMask = booleanArrayOf(true, true, true, true, true, true, true)
    private val neverText = context.getString(R.string.haf_push_repeat_never)
    private val workdaysText = context.resources.getString(R.string.haf_push_repeat_short_monday_to_friday)
    private val everydayText = context.resources.getString(R.string.haf_push_repeat_short_every_day)
    private val weekdayNames = context.resources.getStringArray(R.array.haf_push_weekdays_text_short_array)

    init {
    (0 until 7).forEach { index ->
    addSource(viewModel.weekdaySelection[index]) { value ->
    selected[index] = value == true
    val currentText = StringBuilder()
    // The whole text is rebuilt on every change to any day. The checks run in order: exact
    // workdays, then all seven days, then a list of day names, then never.
    if (workdayMask.contentEquals(selected)) {
    currentText.append(workdaysText)
    }
    if (currentText.isEmpty() && everydayMask.contentEquals(selected)) {
    currentText.append(everydayText)
    }
    if (currentText.isEmpty()) {
    (selected.indices).forEach { dayIndex ->
    if (selected[dayIndex]) {
    // Joins the selected short names with ", ", e.g. days 0 and 2 give "name0, name2".
    currentText.append(if (currentText.isEmpty()) "" else ", ")
    currentText.append(weekdayNames[dayIndex])
    }
    }
    }
    // Reached only when no day is selected.
    if (currentText.isEmpty()) {
    currentText.append(neverText)
    }
    setValue(currentText.toString())
    }
    }
    }
    }
    private object PositiveCountPredicate : (Any?) -> Boolean {
    override fun invoke(num: Any?): Boolean {
    // Expects a Number; a count of zero or less disables the day box.
    return (num as Number).toInt() > 0
    }
    }
    /**
     * Pairs one display text with the upper-cased flags it stands for.
     */
    data class MonitorFlagEntry(val text: String?, val flags: List<String>)
}
