/*
 * Loads the tariff filter configuration and publishes it as UI state. update parses the config
 * JSON with Gson inside an async block. It then decides whether filter content is present, based
 * on the current tariff and the config's filter rows. Finally it posts isLoading as false and
 * posts a fresh TariffFilterInfo with a new selection.
 */
package ellazo

import com.google.gson.Gson
import android.content.Context
import android.content.res.Resources

import androidx.lifecycle.LiveData

import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffList
import de.talnolor.tariff.filters.config.TariffFilterConfig
import de.talnolor.utils.async

import java.io.IOException
import java.io.InputStreamReader

public abstract class TariffFilterViewModel(val context: Context) {
    public val uiState: MutableLiveData<TariffFilterInfo> = MutableLiveData<TariffFilterInfo>()
    public val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    public val errorText: MutableLiveData<String> = MutableLiveData<String>()

    public abstract val tariff: LiveData<TariffList>

    public abstract val tariffSections: LiveData<List<TariffVariant>>

    public open fun update() {
        async {
            val ctx = this.context
            val config: TariffFilterConfig
            // Missing-resource, read and JSON errors are all rethrown as InvalidPayloadException,
            // so when loading fails the steps that post isLoading and uiState don't run.
            try {
                val stream = TariffFilterConfig.openConfigStream(ctx)
                config = InputStreamReader(stream).use {
                    Gson().fromJson(it, TariffFilterConfig::class.java)
                }
            } catch (e: Resources.NotFoundException) {
                throw InvalidPayloadException(e)
            } catch (e: IOException) {
                throw InvalidPayloadException(e)
            } catch (e: com.google.gson.JsonParseException) {
                throw InvalidPayloadException(e)
            }
            // Stays false unless the tariff is loaded, its first group's first tariff has filter
            // values, and at least one config filter row is non-empty.
            var hasContent = false
            val tariff = this.tariff.value
            if (tariff != null) {
                val tariffGroups = tariff.tariffGroups
                if (tariffGroups != null && tariffGroups.isNotEmpty()) {
                    val tariffDefinitions = tariffGroups[0].tariffs
                    val hasEntries = tariffDefinitions.isNotEmpty() && tariffDefinitions[0].filterValues.isNotEmpty()
                    if (hasEntries) {
                        val rows = config.filters
                        hasContent = rows.any { row -> row.isNotEmpty() }
                    }

                }
            }
            this.isLoading.postValue(false)
            val state = this.uiState
            val selection = TariffFilterSelection(config)
            val info = TariffFilterInfo(config, selection, hasContent)
            state.postValue(info)
        }
    }
}
