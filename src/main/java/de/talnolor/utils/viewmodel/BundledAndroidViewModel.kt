package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel

/**
 * Base class for all ViewModels which require an instance of an [Application] as
 * well as some arguments.
 */
open class BundledAndroidViewModel(application: Application, bundle: Bundle) :
    AndroidViewModel(application)
