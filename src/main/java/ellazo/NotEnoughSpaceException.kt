/*
 * Exception for lack of space, with a raw message or one built from a name and byte counts.
 */
package ellazo

class NotEnoughSpaceException : Exception {

    constructor(message: String) : super(message)

    constructor(name: String, neededBytes: Int, availableBytes: Int) : this(
        "Not enough free space to write $name of $neededBytes bytes, available $availableBytes bytes."
    )
}
