package ellazo

/**
 * Deletes every push event; takes no parameters.
 */
public class DeleteAllPushEvents(database: BaimDatabase_Impl) : SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM push_event"
}
