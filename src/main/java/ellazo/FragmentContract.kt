package ellazo

/**
 * What the train search screen ([TrainSearchFragment]) offers beside its fragment; the code names
 * no member of it.
 */
interface FragmentContract
