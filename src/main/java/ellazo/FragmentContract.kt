package ellazo

/** A screen of the train search (`TrainSearchFragment`); a marker without members. */
interface FragmentContract
