package ellazo

/** The picked stay at a via goes into the via edit screen's request. */
class ViaDurationPickedListener(private val viewModel: ViaViewModel, private val viaIndex: Int) : DurationPickerDialog.Callback {
    override fun onDurationPicked(minutes: Int) {
        val params = viewModel.mutableParams.value ?: return
        params.setViaDuration(viaIndex, minutes)
        viewModel.postParams(params)
    }
}
