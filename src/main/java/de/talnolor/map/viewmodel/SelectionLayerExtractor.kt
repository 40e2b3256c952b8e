/*
 * Extracts the feature groups from a mobility state, giving null when the state is null.
 */
package de.talnolor.map.viewmodel

import ellazo.MobilityMapState

internal object SelectionLayerExtractor : Function1<MobilityMapState?, Any?> {
    override fun invoke(p1: MobilityMapState?): Any? = p1?.featureGroups
}
