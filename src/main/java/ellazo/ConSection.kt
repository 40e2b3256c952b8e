/*
 * ConSection is another name for Section, usable interchangeably.
 */
package ellazo

typealias ConSection = Section
