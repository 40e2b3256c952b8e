package ellazo

/**
 * With "=", a NULL aboId deletes no rows.
 */
public class DeletePushEventsByAbo(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String = "DELETE FROM push_event WHERE aboId = ?"
}
