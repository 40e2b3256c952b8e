/*
 * MapDataObject is just another name for the MapDataHolder type.
 */
package ellazo

typealias MapDataObject = MapDataHolder
