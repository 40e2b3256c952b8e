package ellazo

import de.talnolor.data.TariffSection

/**
 * Finds the connection section that a tariff entry refers to: by the server's section key when it has one,
 * else by its index; null without a reference, or when the connection has no such section.
 */
object CollectionSizes {

    @JvmStatic
    fun getSection(connection: Connection, reference: TariffSection?): Section? {
        reference ?: return null
        reference.sectionKey?.let { return connection.getSectionById(it) }
        val index = reference.sectionIndex
        return if (index in 0 until connection.sectionCount) connection.getSection(index) else null
    }
}
