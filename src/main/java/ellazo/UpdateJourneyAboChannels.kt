package ellazo

/**
 * Sets the channels on every journey abo, with no WHERE clause; parameter 1 is the channel list.
 */
public class UpdateJourneyAboChannels(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE journey_abo SET subscribedChannelIds = ?"
}
