/*
 * Declares an empty abstract class with no members; only a lint suppression annotation is
 * attached.
 */
package ellazo;

import android.annotation.SuppressLint;

@SuppressLint("AddedAbstractMethod")
public abstract class AbstractHolder {
}
