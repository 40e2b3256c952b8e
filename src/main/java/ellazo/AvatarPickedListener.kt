package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Hands the avatar select screen's result (the picked position) to the editor. */
class AvatarPickedListener(private val editor: AvatarEditor) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        editor.onAvatarPicked(result.getInt("RESULT_SELECTED_POSITION", -1))
    }
}
