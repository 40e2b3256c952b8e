package ellazo

/**
 * Copies received into timestamp for the events of one abo; "IS" also matches a NULL aboId.
 */
public class UpdatePushEventTimestampByAbo(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE push_event SET timestamp = received WHERE aboId IS ?"
}
