/*
 * Factory function that builds a ContentChannel with false, passes it through ChannelUtils.close
 * and returns it.
 */
package ellazo

class ChannelCreator : () -> ContentChannel {
    override fun invoke(): ContentChannel {
        val local = ContentChannel(false)
        ChannelUtils.close(local)
        return local
    }

    companion object {
        @JvmField
        val instance = ChannelCreator()
    }
}
