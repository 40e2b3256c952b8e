package ellazo

/**
 * Base of a provider of a web view's URL ([ProfileHeightUrlProvider], the height profile of a section); it declares no
 * members.
 */
abstract class UrlProviderBase
