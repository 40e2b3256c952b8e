package de.talnolor.utils

/** Hears the outcome of a kotlin.Result handed on to Java code by notifyJava. */
interface JavaResultCallback<T> {
    fun onSuccess(value: T)

    fun onFailure(error: Throwable)
}
