package ellazo

typealias AppViewModel = androidx.lifecycle.AndroidViewModel
