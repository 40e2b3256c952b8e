package ellazo

/**
 * Copies received into timestamp for every push event.
 */
public class UpdateAllPushEventTimestamps(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "UPDATE push_event SET timestamp = received"
}
