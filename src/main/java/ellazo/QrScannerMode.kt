package ellazo

/**
 * What the QR code scanner screen is opened for (its "de.talnolor.extras.QR_SCANNER_MODE" extra):
 * plain text, or a vehicle code of the mobility booking.
 */
enum class QrScannerMode {
    SIMPLE,
    X_MODE
}
