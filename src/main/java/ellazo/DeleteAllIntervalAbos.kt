package ellazo

/**
 * Deletes every row in interval_abo; takes no parameters and has no WHERE clause.
 */
public class DeleteAllIntervalAbos(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM interval_abo"
}
