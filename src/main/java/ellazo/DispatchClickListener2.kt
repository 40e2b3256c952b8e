/*
 * Serves two click cases picked by type: 0 calls buildAbo and navigates back; any other value
 * passes the group to the adapter's click callback when one is set.
 */
package ellazo

import android.view.View

class DispatchClickListener2(private val type: Int, private val first: Any, private val second: Any) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val (viewModel, fragment) = first as PushEditViewModel to second as PushChannelsFragment
                viewModel.buildAbo()
                val activity = fragment.getTalnolorApp()
                activity.navigateBack()
            }
            else -> {
                val (adapter, group) = first as PermissionAdapter to second as PermissionGroupItem
                adapter.onItemClickListener?.invoke(group)
            }
        }
    }
}
