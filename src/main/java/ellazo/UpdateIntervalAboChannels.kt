package ellazo

/**
 * Sets the channels on every interval abo, with no WHERE clause; parameter 1 is the channel list.
 */
public class UpdateIntervalAboChannels(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE interval_abo SET subscribedChannelIds = ?"
}
