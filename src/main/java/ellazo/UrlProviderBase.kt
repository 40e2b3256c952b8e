package ellazo

/**
 * Base of a provider of a web view's URL ([ProfileHeightUrlProvider], the height profile of a section); its
 * callers use none of its members.
 */
abstract class UrlProviderBase
