package ellazo

/** A screen of the train search (`TrainSearchFragment`); its callers ask nothing of it. */
interface FragmentContract
