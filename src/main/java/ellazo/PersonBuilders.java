/*
 * Static factory that returns a new, empty android.app.Person.Builder on each call.
 */
package ellazo;

import android.app.Person;

public final class PersonBuilders {
    public static Person.Builder newPersonBuilder() {
        return new Person.Builder();
    }
}
