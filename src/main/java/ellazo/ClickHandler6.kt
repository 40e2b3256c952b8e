package ellazo

import android.app.ProgressDialog
import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.home.view.RssItemAdapter
import de.talnolor.utils.hideKeyboard
import de.talnolor.utils.nullToEmpty

/**
 * kind picks the action: 0 opens an RSS item, 1 submits the login, and any other value dismisses
 * the share dialog. target must be the matching type, or the cast throws.
 */
class ClickHandler6(private val kind: Int, private val target: Any) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 -> {
                val holder = target as RssItemAdapter.RssItemViewHolder
                val callback = holder.adapter.rssCallback
                // Without a callback, the click does nothing.
                if (null !== callback)
                {
                    val item = holder.item
                    val rssCallback = callback as HomeModuleRssCallback
                    val rssView = rssCallback.rssView
                    rssView.notifyItemOpened()
                    val screen = RssItemScreen.create(rssView.channelId, item)
                    rssCallback.navigation.push(screen, 7)
                }
            }

            1 -> {
                val fragment = target as LoginFragment
                val username = nullToEmpty(fragment.usernameInput.text).toString()
                val password = nullToEmpty(fragment.passwordInput.text).toString()
                // The keyboard is hidden even when validation then fails.
                val currentFocus = fragment.requireActivity().currentFocus
                if (currentFocus != null)
                {
                    fragment.requireContext().hideKeyboard(currentFocus)
                }
                var valid = true
                // Only the first empty field is flagged; the password is not checked while the
                // username is empty.
                if (TextUtils.isEmpty(username))
                {
                    fragment.usernameLayout?.error = fragment.getString(R.string.haf_error_username_empty)
                    valid = false
                }
                else if (TextUtils.isEmpty(password))
                {
                    fragment.passwordLayout?.error = fragment.getString(R.string.haf_error_password_empty)
                    valid = false
                }
                if (valid)
                {
                    val dialog = fragment.progressDialog
                    // A dialog from an earlier attempt is shown again instead of a new one being
                    // created.
                    if (dialog == null)
                    {
                        fragment.progressDialog = ProgressDialog.show(
                            fragment.context,
                            "",
                            fragment.getString(R.string.haf_process_authenticate),
                            true
                        )
                    }
                    else
                    {
                        dialog.show()
                    }
                    // Login runs on a new thread, so the click handler returns at once.
                    Thread(LoginTask(fragment, username, password)).start()
                }
            }

            else -> {
                val dialog = target as ShareLocationDialog
                dialog.dismiss()
            }
        }
    }
}
