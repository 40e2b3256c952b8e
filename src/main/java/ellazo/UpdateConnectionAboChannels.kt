package ellazo

/**
 * Sets the channels on every connection abo, with no WHERE clause; parameter 1 is the channel
 * list.
 */
public class UpdateConnectionAboChannels(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE connection_abo SET subscribedChannelIds = ?"
}
