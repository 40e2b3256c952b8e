package ellazo

suspend fun RequestResultHandler.startSearch(str: CharSequence?) {
    // A null input is passed on as null, never as an empty string.
    searchAndShow(str?.toString())
}
