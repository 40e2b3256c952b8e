/*
 * Keeps the home screen's module lists for the UI, built from the flows of HomeModuleConfig. Each
 * repository flow becomes a StateFlow started eagerly in viewModelScope, so it holds a value from
 * creation and starts as an empty list. The shared module list feeds two LiveData outputs, one
 * with the visible modules and one with the invisible modules, and the edit description is derived
 * from the invisible ones. Every later change of that list is also pushed to registered change
 * listeners.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = HomeModuleConfig(application)
    private val moduleItems = repository.modulesFlow.map { it.toList() }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val visibleModuleStates = repository.moduleStateFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val visibleModuleIds = repository.moduleListFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val visibleModules = VisibleModulesFlow(moduleItems).asLiveData()
    val invisibleModules = InvisibleModulesFlow(moduleItems).asLiveData()

    val homeModules = ArrayList<HomeModule>()

    /**
     * Returns true when either given list differs, by list equality, from the latest value of the
     * matching StateFlow.
     */
    fun hasModuleChanges(newHomeModuleList: ArrayList<HomeModule.State>, newHomeModuleStateList: ArrayList<HomeModule>) = visibleModuleStates.value != newHomeModuleList || visibleModuleIds.value != newHomeModuleStateList

    interface OnChangeListener {
        fun onChanged()
    }

    /**
     * Iteration works on a snapshot, so a listener may unregister itself inside onChanged without
     * a ConcurrentModificationException.
     */
    private val changeListeners = CopyOnWriteArrayList<OnChangeListener>()

    init {
        // Every change of the modules after the first list tells the listeners.
        viewModelScope.launch {
            // A StateFlow replays its current value to each new collector, so without drop(1)
            // listeners would fire once at start.
            moduleItems.drop(1).collect {
                changeListeners.forEach { it.onChanged() }
            }
        }
    }

    fun registerOnChangeListener(listener: OnChangeListener) {
        // A listener registered twice is stored once and notified once.
        changeListeners.addIfAbsent(listener)
    }

    fun unregisterOnChangeListener(listener: OnChangeListener) {
        changeListeners.remove(listener)
    }

    /**
     * Null when the config turns editing off (default on) or nothing is hidden; with 3 hidden
     * modules the plural is chosen and formatted with 3.
     */
    val editDescription = invisibleModules.map { invisibleHomeModules ->
        if (!MainConfig.instance.getBoolean("HOME_SCREEN_EDITABLE", true) || invisibleHomeModules.isEmpty()) {
            return@map null
        }
        application.resources.getQuantityString(R.plurals.haf_action_edit_home_screen_description, invisibleHomeModules.size, invisibleHomeModules.size)
    }
}
