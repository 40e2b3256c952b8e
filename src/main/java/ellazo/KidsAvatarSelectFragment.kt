/*
 * Shows an avatar-choosing screen. onAttach sets the title and enables the default menu actions.
 * onViewCreated then fills the inflated RecyclerView from the AvatarStore through an
 * AvatarAdapter, and wires the confirm button to a click handler that holds this fragment and the
 * adapter.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class KidsAvatarSelectFragment : BaseScreenFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultMenuActionsEnabled = true
        title = requireContext().getString(R.string.haf_kids_heading_choose_avatar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.haf_kidsapp_avatar_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avatarSelectionView = view.findViewById<RecyclerView>(R.id.kidsapp_avatar_selection)
        val context = requireContext()
        val store = AvatarStore.getInstance(context)
        val avatarAdapter = AvatarAdapter(store)
        avatarSelectionView.setAdapter(avatarAdapter)
        // With HORIZONTAL orientation the span count 3 means three rows, and items fill the grid
        // column by column.
        avatarSelectionView.setLayoutManager(GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false))

        // Confirm selected avatar
        val confirmButton: Button = view.findViewById<Button>(R.id.kidsapp_button_avatar_confirm)
        confirmButton.setOnClickListener(ClickHandler2(2, this, avatarAdapter))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
