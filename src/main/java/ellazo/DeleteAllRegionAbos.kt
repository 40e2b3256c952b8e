package ellazo

/**
 * Deletes every row in region_abo; takes no parameters and has no WHERE clause.
 */
public class DeleteAllRegionAbos(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM region_abo"
}
