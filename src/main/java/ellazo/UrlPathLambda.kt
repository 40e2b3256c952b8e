package ellazo

// path part of the URL, without query and fragment
fun UrlPathLambda(request: ParsedUrl) = run {
    // With no path segments the result is empty even when the URL string ends in a slash.
    if (request.pathSegments.isEmpty()) return@run ""
    val urlString = request.urlString
    // Skips the protocol name plus "://" so the slashes after the scheme are not taken as the path
    // start.
    val pathStart = urlString.indexOf('/', request.protocol.name.length + 3)
    if (pathStart == -1) return@run ""
    // The path ends at whichever comes first of a query or a fragment marker.
    val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
    if (pathEnd == -1) urlString.substring(pathStart) else urlString.substring(pathStart, pathEnd)
}
