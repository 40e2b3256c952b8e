/*
 * Keeps the home screen's modules, each paired with a state, in a named SharedPreferences file as
 * one comma-joined string under modulesKey. Construction first moves an older pair of separate
 * module and state lists into that key, then builds the default items from MainConfig's
 * HOME_MODULE and HOME_MODULE_STATE arrays. modulesFlow, built by sharedPreferencesFlow on
 * modulesKey, resolves the stored entries and appends any default modules not among them.
 * moduleListFlow and moduleStateFlow split each of its emissions into modules only or states only,
 * and saveHomeModules is the method that writes the key.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import de.talnolor.android.R
import de.talnolor.utils.flow.sharedPreferencesFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class HomeModuleConfig(context: Context) {

    /**
     * Opened in init with mode 0 (private) under the name from the haf_preference_home_screen
     * string.
     */
    val preferences: SharedPreferences

    /**
     * Default items in MainConfig order; used whole when nothing is saved and as the source of
     * missing modules otherwise.
     */
    val homeModules: Array<HomeModuleItem>

    val modulesKey: String = context.getString(R.string.haf_preference_home_screen_modules)
    val moduleListKey: String = context.getString(R.string.haf_preference_home_screen_module_list)
    val moduleStateListKey: String = context.getString(R.string.haf_preference_home_screen_module_state_list)

    /**
     * Flow that emits the saved home modules, completed by the configured modules missing from them
     */
    val modulesFlow: Flow<Collection<HomeModuleItem>>

    val moduleListFlow: Flow<List<HomeModule>>

    val moduleStateFlow: Flow<Collection<HomeModule.State>>

    init {
        val name = context.getString(R.string.haf_preference_home_screen)
        preferences = context.getSharedPreferences(name, 0)

        val moduleListString = preferences.getString(moduleListKey, null)
        val moduleList = moduleListString?.let { ArrayList<HomeModule>(it.split(",").map(HomeModuleRegistry::valueOf)) }
        val moduleStateString = preferences.getString(moduleStateListKey, null)
        val moduleStateList = moduleStateString?.let { string ->
            string.split(",").map { HomeModule.State.valueOf(it) }
        }
        // Migration runs only when both legacy keys are present; the combined key is written
        // before the legacy keys are removed, and if just one is present nothing is touched.
        if (moduleStateList != null && moduleList != null) {
            saveHomeModules(moduleList, moduleStateList)
            preferences.edit()
                    .remove(moduleListKey)
                    .remove(moduleStateListKey)
                    .apply()
        }

        val config = MainConfig.instance
        // Empty names are dropped here, so index i counts only non-empty modules, and
        // defaultStates is read at that same index.
        val modules = ArrayList(config.getStringArray("HOME_MODULE", "").filter { it.isNotEmpty() })
        val defaultStates = config.getStringArray("HOME_MODULE_STATE", "")
        // Example: three modules and a one-entry state array give the first module its configured
        // state, while indexes 1 and 2 hit IndexOutOfBoundsException and fall back to VISIBLE; an
        // unparsable name falls back the same way.
        homeModules = Array(modules.size) { index ->
            fun defaultState(): HomeModule.State {
                return try {
                    HomeModule.State.valueOf(defaultStates[index])
                } catch (ex: IllegalArgumentException) {
                    HomeModule.State.VISIBLE
                } catch (ex: IndexOutOfBoundsException) {
                    HomeModule.State.VISIBLE
                }
            }

            HomeModuleItem(HomeModuleRegistry.valueOf(modules[index]), defaultState())
        }

        modulesFlow = preferences.sharedPreferencesFlow(modulesKey) {
            it.getString(modulesKey, null)?.let { string ->
                val configuredHomeModules = string.split(",")
                        .asSequence()
                        .mapNotNull(HomeModuleResolver(this@HomeModuleConfig))

                // Matching is by module id, so a default module is added only when no saved entry
                // has its id, whatever that entry's state.
                val missingModules = homeModules
                        .filter { module ->
                            configuredHomeModules.none {
                                it.module.id == module.module.id
                            }
                        }

                // Saved entries come first, missing defaults after; toSet keeps this insertion
                // order and drops equal items.
                val merged = sequenceOf(
                        configuredHomeModules,
                        missingModules.asSequence()
                ).flatten().toSet()

                return@sharedPreferencesFlow merged
            }

            // No saved string yet, so the defaults are emitted as they are.
            return@sharedPreferencesFlow homeModules.toSet()
        }.flowOn(Dispatchers.Default)

        // Both projections collect modulesFlow anew each time they are collected, mapping every
        // emission.
        moduleListFlow = ModuleListFlow(modulesFlow).flowOn(Dispatchers.IO)
        moduleStateFlow = ModuleStateFlow(modulesFlow).flowOn(Dispatchers.IO)
    }

    /**
     * states must have at least as many entries as modules, since each module reads the state at
     * its own index; the pairs are joined with commas in list order, replacing whatever was
     * stored.
     */
    fun saveHomeModules(modules: ArrayList<HomeModule>, defaultStates: Iterable<HomeModule.State>) {
        val states = defaultStates.toList()
        val newHomeModuleList = modules.mapIndexed { index, module ->
            HomeModuleItem(module, states[index])
        }

        preferences.edit {
            putString(modulesKey, newHomeModuleList.joinToString(",") { KeyFormatter(it) })
        }
    }

    /**
     * Passes each collection downstream as a list of its modules, in the collection's iteration
     * order.
     */
    private class ModuleListFlow(private val source: Flow<Collection<HomeModuleItem>>) : Flow<List<HomeModule>> {

        private class ModuleListCollector(private val downstream: FlowCollector<List<HomeModule>>) : FlowCollector<Collection<HomeModuleItem>> {
            override suspend fun emit(value: Collection<HomeModuleItem>) {
                downstream.emit(value.map { it.module })
            }
        }

        override suspend fun collect(collector: FlowCollector<List<HomeModule>>) {
            source.collect(ModuleListCollector(collector))
        }
    }

    /**
     * Same as ModuleListFlow, but keeps only each item's state.
     */
    private class ModuleStateFlow(private val source: Flow<Collection<HomeModuleItem>>) : Flow<List<HomeModule.State>> {

        private class ModuleStateCollector(private val downstream: FlowCollector<List<HomeModule.State>>) : FlowCollector<Collection<HomeModuleItem>> {
            override suspend fun emit(value: Collection<HomeModuleItem>) {
                downstream.emit(value.map { it.state })
            }
        }

        override suspend fun collect(collector: FlowCollector<List<HomeModule.State>>) {
            source.collect(ModuleStateCollector(collector))
        }
    }

}
