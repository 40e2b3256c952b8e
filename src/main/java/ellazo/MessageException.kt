package ellazo

/**
 * Only a message constructor exists, so no cause can be attached.
 */
class MessageException : BaseMessageException {

    /**
     * Erzeugt eine Exception mit frei whlbarem Nachrichtentext

     * @param message Nachrichtentext, den diese Exception anzeigen soll
     */
    constructor(message: String) : super(message)
}
