/*
 * Runs work on an AsyncTask background thread, then hands its result to a callback on the UI
 * thread.
 */
package de.talnolor.utils

import android.os.AsyncTask

/**
 * Passes an empty UI callback, so the result is dropped.
 */
inline fun <T> async(
    crossinline background: () -> T
): AsyncTask<Unit, Unit, T> = async(background) {}

inline fun <T> async(
    crossinline background: () -> T,
    crossinline ui: T.() -> Unit
): AsyncTask<Unit, Unit, T> = object : AsyncTask<Unit, Unit, T>() {
    override fun doInBackground(vararg params: Unit?): T = background()
    override fun onPostExecute(result: T) = ui(result)
}.execute()
