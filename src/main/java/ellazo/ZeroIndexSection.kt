package ellazo

/**
 * Section entry whose index is always 0.
 */
class ZeroIndexSection<T : Any>(section: Section<T>, infinite: Boolean, formatter: Formatter) : SectionList.Entry<T>(section, true, infinite, formatter) {

    /**
     * Every entry of this kind reports index 0, whatever its position in the list.
     */
    override fun index(): Int {
        return 0
    }
}
