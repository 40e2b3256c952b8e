package ellazo

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import de.talnolor.android.R

class AvatarAdapter
/**
 * Creates a new instance of the [AvatarAdapter]
 *
 * @param avatarStore The [AvatarStore] instance to be used to get the avatars and identify the
 * currently selected avatar.
 */(
    avatarStore: AvatarStore
) : SingleLayoutAdapter(R.layout.haf_kidsapp_avatar) {
    // -1 means no avatar is highlighted.
    var selectedIndex = -1
    val avatars: ArrayList<Avatar>

    init {
        // The cast fails unless the store hands out an ArrayList.
        avatars = avatarStore.avatars as ArrayList<Avatar>
        // A stored name that matches no avatar gives -1 from indexOfFirst, so nothing is
        // highlighted.
        val indexOf: Int? = (avatarStore.store.getString("KEY_AVATAR_NAME") as String?)?.let { fileName : String ->
            avatarStore.avatars.indexOfFirst { it.name == fileName }
        }
        if (indexOf != null) {
            selectedIndex = indexOf
        }
    }

    override fun bindView(i: Int, view: View) {
        val imageView = view as ImageView
        imageView.setOnClickListener(IndexedClickListener(i, 0, this))
        imageView.setImageDrawable(avatars[i].drawable)
        // Clearing the background stops a recycled view from keeping the highlight.
        imageView.background =
            if (i == selectedIndex) ContextCompat.getDrawable(view.context, R.drawable.haf_circle_highlight) else null
    }

    override fun getItemCount(): Int {
        return avatars.size
    }
}
