package ellazo

data class Configuration2(val mergeRadius: Map<MarkerSize, Int>, val clusterMergeRadius: Int) {
    /**
     * Prints under the name "Configuration" rather than the class name.
     */
    override fun toString(): String = "Configuration(mergeRadius=$mergeRadius, clusterMergeRadius=$clusterMergeRadius)"
}
