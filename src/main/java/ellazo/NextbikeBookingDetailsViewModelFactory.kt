/*
 * Builds view models by reflection, handing each the shared SpfService and, for AndroidViewModel
 * subclasses, the Application as well.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NextbikeBookingDetailsViewModelFactory(
    private val application: Application,
    private val service: SpfService,
) : ViewModelProvider.Factory {

    /**
     * AndroidViewModel subclasses need an (Application, SpfService) constructor and all others an
     * (SpfService) one, or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for AndroidViewModel itself and any subclass, so those take the
        // two-argument branch, while a plain ViewModel subclass falls to the else branch.
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(
                Application::class.java,
                SpfService::class.java,
            ).newInstance(application, service)
        } else {
            modelClass.getConstructor(
                SpfService::class.java,
            ).newInstance(service)
        }
    }
}
