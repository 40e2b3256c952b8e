package ellazo

/**
 * Parameter 1 is the pauseLimit and parameter 2 is the id; "IS" also matches a NULL id.
 */
public class UpdateIntervalAboPauseLimit(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE interval_abo SET pauseLimit = ? WHERE id IS ?"
}
