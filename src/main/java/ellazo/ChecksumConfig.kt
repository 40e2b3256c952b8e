package ellazo

/**
 * How HCI requests are signed, from the configuration: HCI_CHECKSUM_MODE 0 (none), 2 (simple: a
 * checksum of the body and the salt) or 3 (advanced: mic and mac), and the salt HCI_CHECKSUM_SALT in
 * the form that ConfigVariation reads.
 */
object ChecksumConfig {
    @JvmStatic
    fun getMode(): Int = FeatureFlags.instance.getInt("HCI_CHECKSUM_MODE", 0)

    @JvmStatic
    fun getSalt(): ByteArray = FeatureFlags.instance.getString("HCI_CHECKSUM_SALT", "").toByteArray()
}
