package ellazo

/**
 * Logout of [LogoutProgressDialog], on its own thread: the session ends at the sign-in service and
 * on the device (CloudSession), then the dialog closes.
 */
class LogoutRunnable(private val dialog: LogoutProgressDialog) : Runnable {

    override fun run() {
        CloudSession.logout(true)
        dialog.dismiss()
    }
}
