package ellazo

/**
 * Deletes every row in connection_abo; takes no parameters and has no WHERE clause.
 */
public class DeleteAllConnectionAbos(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM connection_abo"
}
