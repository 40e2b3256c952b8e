package ellazo

/**
 * The request factory that is built with the context and the package name of the app's resources:
 * the location handler TalnolorRequestFactory (location searches and details, its location mapper).
 */
typealias HciResourceClient = TalnolorRequestFactoryImpl
