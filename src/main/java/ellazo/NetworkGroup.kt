package ellazo

/** A header row of the network maps list ([NetworkListAdapter]): the key of the group whose maps follow it. */
class NetworkGroup(val title: String?)
