package ellazo

/**
 * Sets the channels on every region abo, with no WHERE clause; parameter 1 is the channel list.
 */
public class UpdateRegionAboChannels(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE region_abo SET subscribedChannelIds = ?"
}
