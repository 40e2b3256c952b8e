/*
 * Value subtype that holds one String payload.
 */
package ellazo

class TextValue(val value:String):Value() {
}
