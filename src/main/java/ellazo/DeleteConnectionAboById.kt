package ellazo

/**
 * Parameter 1 is the id; with "=", a NULL id matches no row.
 */
public class DeleteConnectionAboById(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM connection_abo WHERE id = ?"
}
