/*
 * Marker appearance is the same type as StyledMarkerAppearance.
 */
package ellazo

typealias MarkerAppearance = StyledMarkerAppearance
