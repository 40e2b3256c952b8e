package ellazo

/**
 * Clears the navigation flag for one abo; "IS" also matches a NULL id.
 */
public class ClearConnectionAboNavigation(database: BaimDatabase_Impl) :
    SharedStatement(database) {
  public override fun createQuery(): String =
      "UPDATE connection_abo SET isNavigationAbo = 0 WHERE id IS ?"
}
