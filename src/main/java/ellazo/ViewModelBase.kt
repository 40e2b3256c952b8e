package ellazo

typealias ViewModelBase = androidx.lifecycle.ViewModel
