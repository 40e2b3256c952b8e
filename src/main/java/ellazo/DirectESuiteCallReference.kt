/*
 * Extension on TariffRequest that returns a reference bound to this request's _directESuiteCall
 * member.
 */
package ellazo

fun TariffRequest.DirectESuiteCallReference() = this::_directESuiteCall
