/*
 * Gives ConnectionSectionsModel a second name; both names denote one type.
 */
package ellazo

typealias StationEntryList = ConnectionSectionsModel
