package ellazo

/**
 * Deletes every row in journey_abo; takes no parameters and has no WHERE clause.
 */
public class DeleteAllJourneyAbos(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM journey_abo"
}
