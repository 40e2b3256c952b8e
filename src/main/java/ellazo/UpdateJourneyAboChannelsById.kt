package ellazo

/**
 * "is" also matches a NULL id; parameter 1 is the channels and parameter 2 is the id.
 */
public class UpdateJourneyAboChannelsById(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE journey_abo SET subscribedChannelIds = ? WHERE id is ?"
}
