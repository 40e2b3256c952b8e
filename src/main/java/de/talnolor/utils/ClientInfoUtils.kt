/*
 * Shows a non-cancelable dialog with the stored client message when its version state reaches a
 * threshold. The suspend function loads the info, renders the message as HTML in an inflated text
 * view and shows the alert. The Java variant launches it in GlobalScope.
 */
package de.talnolor.utils

import android.content.Context
import android.widget.TextView
import android.view.LayoutInflater
import de.talnolor.common.R
import de.talnolor.utils.concurrency.alert
import ellazo.ClientInfoStore
import ellazo.PermissionResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Utilities for evaluating the haf client info state.
 */
object ClientInfoUtils {

    suspend fun evaluateServersideClientInfo(context: Context, minimalState: PermissionResult.PermissionStatus) {
        val clientInfo = ClientInfoStore.loadClientInfo(context)
        // States below minimalState return without showing anything.
        if (clientInfo.versionState >= minimalState) {
            var message = clientInfo.message
            if (clientInfo.url != null)
                // Appends the formatted link text after the message only when a url is present.
                message += context.getString(R.string.haf_versionstate_link, clientInfo.url)
            val versionStatusView = LayoutInflater.from(context).inflate(
                R.layout.haf_layout_versionstatus, null
            ) as TextView
            WebContentUtils.setHtmlText(versionStatusView, message)
            alert(
                context = context,
                title = Text.FromResource(R.string.haf_versionstate_title),
                view = versionStatusView,
                positiveText = Text.FromResource(R.string.haf_versionstate_button),
                cancelable = false
            )
        }
    }

    @JvmName("evaluateServersideClientInfo")
    fun evaluateServersideClientInfoJvm(context: Context, minimalState: PermissionResult.PermissionStatus) {
        // Returns before the dialog appears, and the caller cannot await or cancel it.
        GlobalScope.launch {
            evaluateServersideClientInfo(context, minimalState)
        }
    }

}
