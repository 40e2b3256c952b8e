package ellazo

import android.app.ProgressDialog
import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.hideKeyboard
import de.talnolor.utils.nullToEmpty

/**
 * mode selects how target is cast: 0 means an AvatarAdapter, any other value means an
 * OptionsAdapter. The screens' two-argument form (kind, screen) is [SCREEN]: kind 0 is the abo
 * boarding's subscribe button on an ExternalContent, kind 1 the onboarding favourite page's location button
 * or the login screen's button.
 */
class IndexedClickListener(private val position: Int, private val mode: Int, private val target: Any) : View.OnClickListener {

    constructor(kind: Int, target: Any) : this(kind, SCREEN, target)

    override fun onClick(v: View) {
        when (mode) {
            SCREEN -> if (position == 0) {
                val content = target as ExternalContent
                content.subscribe(content.requireActivity(), TalnolorNavigationProvider.getNavigator(content))
            } else if (target is LoginFragment) {
                // kind 1 on the login screen: its button submits the login (ClickHandler6's kind 1)
                submitLogin(target)
            } else {
                // kind 1: the onboarding favourite page's location button opens the location search
                (target as OnboardingFavoritePage).permissionsHandler.onSubmit()
            }
            0 -> {
                val adapter = target as AvatarAdapter
                val oldSelected = adapter.selectedIndex
                adapter.selectedIndex = position
                adapter.notifyItemChanged(position)
                // Both the old and new rows are redrawn so the previous selection is cleared; when
                // they are the same row, it is notified twice.
                adapter.notifyItemChanged(oldSelected)
            }
            else -> {
                val adapter = target as OptionsAdapter
                adapter.viaListener?.onViaSelected(position)
            }
        }
    }

    private fun submitLogin(fragment: LoginFragment) {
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

    companion object {
        private const val SCREEN = -1
    }
}
