package ellazo

/**
 * Marks a location cell that stands for a special entry rather than a plain location (the location
 * search's options such as the current position): [BoardItem.isSpecialLocation].
 */
interface SpecialLocationItem
