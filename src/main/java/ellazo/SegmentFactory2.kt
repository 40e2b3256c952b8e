/*
 * Creates segment id after prev on prev's channel, which must be non-null.
 */
package ellazo

internal object SegmentFactory2 : Function2<Long, ChannelSegment<Any?>, ChannelSegment<Any?>> {
    override fun invoke(id: Long, prev: ChannelSegment<Any?>): ChannelSegment<Any?> {
        return ChannelSegment(id, prev, prev.channel!!, 0)
    }
}
