package ellazo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.events.EventGroupConfiguration
import kotlin.Unit

object OnlineAppConfigLoader {
    private val sharedConfig = ConfigStore

    /**
     * Requests the connection group configurations from the server unless the connection group
     * mode is 1 or the configurations are already loaded.
     *
     * @return a successful result if the configurations are available, otherwise a failure
     */
    suspend fun ensureConGroupConfigurations(context: Context): Result<Unit> {
        val plugins = MainConfig.getInstance()
        // Mode 1 skips the request entirely, so a success here does not mean configurations exist.
        val needsLoading = plugins.getConnectionGroupMode() != 1 && ConfigStore.connectionGroupConfigs == null
        if (needsLoading) {
            return requestServerInfoGroups(context)
        }
        return Result.success(Unit)
    }

    /**
     * Load the event group configuration from its file if it is not yet loaded.
     *
     * @param context       [Context] used to read the configuration file
     * @return the LiveData holding the event group configuration
     */
    fun loadEventGroups(context: Context): MutableLiveData<EventGroupConfiguration?> {
        val eventGroupConfigs = sharedConfig.eventGroupConfigs
        if (eventGroupConfigs.value == null) {
            // String literals are interned, so every lock on this literal anywhere in the process
            // shares one monitor.
            synchronized("event_groups.json") {
                val configuration = EventGroupConfiguration::class.java.readObjectFromFile(
                    context,
                    "event_groups.json"
                )
                // A null result is not posted, so the value stays null and a later call reads the
                // file again.
                if (configuration != null) {
                    eventGroupConfigs.postValue(configuration)
                }
            }
        }
        // postValue applies on the main thread later, so the value may still be null right after
        // this returns. Observe the LiveData instead of reading it.
        return eventGroupConfigs
    }

    /**
     * Load network map configuration
     *
     * @param context       [Context] used to read the configuration file
     * @return the LiveData holding the [NetworkMapConfig] containing settings for the network map
     */
    fun loadNetworkMapConfig(context: Context): MutableLiveData<NetworkMapConfig?> {
        val networkMapConfig = sharedConfig.networkMapConfig
        if (networkMapConfig.value == null) {
            synchronized("networkmap_config.json") {
                // Unlike event groups, a null result is posted here as well.
                networkMapConfig.postValue(
                    NetworkMapConfig::class.java.readObjectFromFile(
                        context,
                        "networkmap_config.json"
                    )
                )
            }
        }
        return networkMapConfig
    }

    private suspend fun requestServerInfoGroups(context: Context): Result<Unit> {
        val load = ConfigRequest()
        load.connectionGroups = true
        val result = ConfigStore.load(context, load)
        if (result.isFailure) {
            // The underlying error is dropped in favour of a user-facing message from resources.
            return Result.failure(Exception(context.getString(R.string.haf_error_serverinfo_unavailable)))
        }
        // A successful request can still leave the store empty, and that case gets its own failure
        // message.
        ConfigStore.connectionGroupConfigs
            ?: return Result.failure(Exception(context.getString(R.string.haf_error_serverinfo_empty)))
        return result
    }

    /**
     * Throws unless an earlier load filled the store. With connection group mode 1,
     * ensureConGroupConfigurations succeeds without loading, so this still throws.
     */
    fun getConnectionGroupConfigurations(): ConnectionGroupConfigurations {
        val configurations = ConfigStore.connectionGroupConfigs
            ?: throw IllegalStateException("Missing ConnectionGroupConfigurations. Make sure TalnolorServerInfoRequest.configure() was successful before accessing the configuration.")
        return configurations
    }
}
