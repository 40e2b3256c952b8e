package ellazo

/**
 * The name under which LocationParams, MapCoreUtils, MarkerAppearanceCache and GroupIconRenderer use the
 * look of a map marker: StyledMarkerAppearance (drawables, style, marker type, padding, selection, cluster size).
 */
typealias MarkerAppearance = StyledMarkerAppearance
