/*
 * Activity result callback that passes a non-null string result to owner.searchAndShow in a
 * coroutine on the activity's lifecycle scope; a null result is ignored.
 */
package ellazo

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OwnerCallback(val owner: RequestResultHandler) : ActivityResultCallback<String?>
{
    override fun onActivityResult(result: String?)
    {
        val description = result as String?

        if (description != null)
        {
            owner.activity.lifecycleScope.launch { owner.searchAndShow(description) }
        }
        return
    }


}
