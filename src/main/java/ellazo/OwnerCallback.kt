package ellazo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OwnerCallback(val owner: RequestResultHandler) : Consumer2
{
    override fun onResult(result: Any?)
    {
        // Only a non-null string is handled; handling runs in the activity's lifecycle scope so it
        // stops with the activity.
        val description = result as String?

        if (description != null)
        {
            owner.activity.lifecycleScope.launch { owner.handleResult(description) }
        }
        return
    }


}
