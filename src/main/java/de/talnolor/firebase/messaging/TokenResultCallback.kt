/*
 * Bridges a Firebase Task completion listener to a coroutine Continuation, resuming it with the
 * token string or with an exception.
 */
package de.talnolor.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenResultCallback<TResult>(val continuation: Continuation<String>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // The isSuccessful check comes first, so task.result is only read from a successful task;
        // a null or empty token counts as a failure.
        if (task.isSuccessful && (task.result as CharSequence?)?.isNotEmpty() == true) {
            continuation.resume(task.result as String)
        } else {
            continuation.resumeWithException(Exception("Failed to retrieve FCM token from FirebaseMessaging"))
        }
    }
}
