package de.talnolor.booking.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the booking service's view models (PaymentDetailViewModel): the application's view model
 * with the service that it asks.
 */
open class ServiceViewModel<S>(application: Application, val service: S) : AndroidViewModel(application)
