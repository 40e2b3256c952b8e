/*
 * Writes WorkManager Preference rows with INSERT OR REPLACE, so an existing key has its long_value
 * overwritten. bindEntity fills parameter 1 with the key and parameter 2 with the value, binding
 * SQL NULL for whichever is null.
 */
package ellazo;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

public final class PreferenceInsertionAdapter extends EntityInserter {
   public PreferenceInsertionAdapter(WorkDatabase db) {
      super(db);
   }

   @Override
   public final String createInsertQuery() {
      return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
   }

   @Override
   public final void bindEntity(TimeValueSource statement, Object entity) {
      Preference preference = (Preference) entity;
      if (preference.getKey() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, preference.getKey());
      }

      if (preference.getValue() == null) {
         statement.bindNull(2);
      } else {
         statement.bindLong(2, preference.getValue());
      }
   }
}
