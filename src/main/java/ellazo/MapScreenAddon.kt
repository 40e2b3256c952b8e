package ellazo

/** A part that a map screen carries along (MapScreen.addon); the screen calls none of its members. */
interface MapScreenAddon
