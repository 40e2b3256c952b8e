package ellazo

/**
 * Parameter 1 is the id; with "=", a NULL id matches no row.
 */
public class DeleteJourneyAboById(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM journey_abo WHERE id = ?"
}
