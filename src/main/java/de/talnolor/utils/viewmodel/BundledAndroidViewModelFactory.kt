/*
 * Builds view models that take both the Application and a Bundle of arguments. The factory keeps
 * the two values it was built with; create() checks whether the requested class is a
 * BundledAndroidViewModel subtype and, if so, calls its (Application, Bundle) constructor through
 * reflection. Other classes go to the plain AndroidViewModelFactory path.
 */
package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import androidx.lifecycle.ViewModel

import java.lang.reflect.InvocationTargetException

/**
 * [BundledAndroidViewModelFactory] extends the ViewModel Factory to allow
 * passing initialization arguments to a [BundledAndroidViewModel].
 */
class BundledAndroidViewModelFactory(application: Application, bundle: Bundle) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    private val application = application
    private val bundle = bundle

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes that are not BundledAndroidViewModel subtypes get no bundle and use the parent
        // factory's creation.
        return if (BundledAndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // The class needs a public constructor taking exactly (Application, Bundle), or
                // getConstructor throws NoSuchMethodException.
                modelClass.getConstructor(Application::class.java, Bundle::class.java).newInstance(application, bundle)
            } catch (exception: Throwable) {
                // The four reflection failures are wrapped in a RuntimeException naming the class;
                // any other Throwable is rethrown unchanged.
                when (exception) {
                    is NoSuchMethodException,
                    is IllegalAccessException,
                    is InstantiationException,
                    is InvocationTargetException -> {
                        throw RuntimeException("Cannot create an instance of $modelClass", exception)
                    }
                    else -> throw exception
                }
            }
        } else super.create(modelClass)
    }
}
