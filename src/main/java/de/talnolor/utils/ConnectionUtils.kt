package de.talnolor.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.GisData
import ellazo.Connection
import ellazo.refresh
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.Result

/**
 * Enriches the gis data in a connection concurrently.
 *
 * If enrichAsync fails on a specific leg, the leg won't be replaced and
 * instead returned as [Result#Failure].
 * There is no guarantee that the leg has not been replaced when other legs
 * have failed.
 */
fun Connection.enrichAsync(context: Context, lifecycleOwner: LifecycleOwner): Deferred<List<Result<GisData>>> {
    // Launched in the lifecycle scope, so the work is cancelled when the owner is destroyed.
    return lifecycleOwner.lifecycleScope.async {
        sections().map { leg ->
            async {
                // Only a successful enrich replaces the leg's gisData; a failure stays in the
                // returned list, which keeps the order of sections().
                leg.gisData.refresh(context).onSuccess { gisData -> leg.gisData = gisData }
            }
        }.awaitAll()
    }
}
