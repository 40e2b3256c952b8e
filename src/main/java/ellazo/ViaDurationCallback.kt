package ellazo

/**
 * The stay picker's answer on the trip planner's options screen: [minutes] become the stay at via [num]
 * of a copy of [params], which the screen's view model then holds.
 */
class ViaDurationCallback(
    private val params: RequestParams2,
    private val num: Int,
    private val fragment: ConnectionOptionsFragment
) : DurationPickerDialog.Callback {
    override fun onDurationPicked(minutes: Int) {
        val changed = RequestParams2(params)
        changed.setViaDuration(num, minutes)
        fragment.viewModel.update(changed)
    }
}
