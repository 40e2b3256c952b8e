/*
 * Internal read-write extension property forwarding to a Journey's _isFallbackOnRepPos value.
 */
package ellazo

internal var Journey.isFallbackOnRepPos: Boolean
    get() = _isFallbackOnRepPos
    set(value) {
        _isFallbackOnRepPos = value
    }
