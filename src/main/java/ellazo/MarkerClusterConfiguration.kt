/*
 * Pairs per-marker-size merge radii with the radius used when merging clusters.
 */
package ellazo

data class MarkerClusterConfiguration(val mergeRadius: Map<MarkerSize, Int>, val clusterMergeRadius: Int) {
    override fun toString(): String = "Configuration(mergeRadius=$mergeRadius, clusterMergeRadius=$clusterMergeRadius)"
}
