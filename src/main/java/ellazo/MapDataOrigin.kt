/*
 * MapDataOrigin names MapDataKey itself: a map data's source value and styling.
 */
package ellazo

typealias MapDataOrigin = MapDataKey
