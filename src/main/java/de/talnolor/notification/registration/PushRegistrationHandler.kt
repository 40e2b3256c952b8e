package de.talnolor.notification.registration

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.utils.concurrency.ControlledRunner
import ellazo.CloudPushRegistrationHandler
import ellazo.SimplePushRegistrationHandler
import ellazo.PreferenceStore
import ellazo.ProviderRegistry
import ellazo.TrmHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Easy to use handler for managing push notification registrations.
 * The implementations of this class will manage the registration with a push-notification-server.
 * Make sure to set the flags in the [MainConfig] to enable actions which will cause interaction with a push-server.
 */
abstract class PushRegistrationHandler {
    val runner = ControlledRunner<Unit>()

    companion object {
        private val handler: PushRegistrationHandler by lazy {
            when {
                // The implementation is chosen once, on first access, from the config flag. Later
                // changes to the flag have no effect.
                MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false) -> CloudPushRegistrationHandler()
                else -> SimplePushRegistrationHandler()
            }
        }

        @JvmStatic
        fun getInstance(): PushRegistrationHandler = handler
    }

    private suspend fun getCurrentRegistrationId(context: Context): String {
        val regId = ProviderRegistry.provideConfig<String>(context, "HAF.KEY_MESSAGING_TOKEN_PROVIDER", null)
        if (regId.isNullOrEmpty()) {
            throw Exception("No Registration ID set")
        }
        return regId
    }

    abstract suspend fun sendRegistrationToServer(
        context: Context,
        providerId: String?,
        registrationId: String,
        force: Boolean
    ): Boolean

    abstract fun getProviderId(context: Context): String

    /**
     * This reads the "com.google.android.c2dm" preferences file, where PreferenceStore keeps the
     * registration state.
     */
    fun isRegisteredOnServer(context: Context): Boolean {
        return context.getSharedPreferences(
            "com.google.android.c2dm",
            Context.MODE_PRIVATE
        ).getBoolean("registered_on_server", false)
    }

    fun clearUserId(context: Context) {
        PreferenceStore.putString(context, "dm_user_id", null)
    }

    fun getRegistrationId(context: Context): String {
        return PreferenceStore.getString(context, "dm_registration")
    }

    fun getUserId(context: Context): String {
        return PreferenceStore.getString(context, "dm_user_id")
    }

    private fun saveRegistrationState(context: Context, newState: Boolean) {
        if (newState) {
            PreferenceStore.putBoolean(context, "registered_on_server", true)
        } else {
            PreferenceStore.putBoolean(context, "registered_on_server", false)
        }
    }

    fun saveRegistrationId(context: Context, registrationId: String) {
        // A new id is not yet known to the server, so the registered flag is reset before the id
        // is stored.
        PreferenceStore.putBoolean(context, "registered_on_server", false)
        PreferenceStore.putString(context, "dm_registration", registrationId)
    }

    /**
     * Saves the new registration id and updates it on the server if push is enabled
     *
     * @param context Context of the app
     * @param registrationId New registration id
     */
    fun setRegistrationId(context: Context, registrationId: String) {
        GlobalScope.launch {
            // The id is saved before the server update so the stored value is current even when
            // push is disabled or the update fails.
            saveRegistrationId(context, registrationId)
            if (MainConfig.instance.isPushEnabled) updateServerRegistration(context, false)

            TrmHelper.getService()?.onNewFirebaseToken(context, registrationId)
        }
    }

    /**
     * Update the registration on the server.
     * Send the local messaging id to the server.
     * Like in [saveRegistrationId], it additionally persists that state.
     *
     * @param context Context of the app
     * @param force Force registering with server
     */
    suspend fun updateServerRegistration(context: Context, force: Boolean) {
        try {
            // A new call cancels any update still running in this runner, so only the latest
            // attempt gets to store its result.
            runner.cancelPreviousThenRun {
                // Throws when the token provider has no token. The exception ends the block before
                // anything is sent or stored, and the catch below absorbs it.
                val registrationId = getCurrentRegistrationId(context)
                val providerId = getProviderId(context)
                val success = sendRegistrationToServer(context, providerId, registrationId, force)
                // A failed send stores false, so a later non-forced update can try again.
                saveRegistrationState(context, success)
                // The id actually sent is written back, so the stored registration matches the
                // server even if another id was saved meanwhile.
                PreferenceStore.putString(context, "dm_registration", registrationId)
            }
        } catch (e: Exception) {
            e.message
        }

    }
}
