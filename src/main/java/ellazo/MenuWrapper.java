/*
 * Menu subtype that adds no members of its own.
 */
package ellazo;

import android.view.Menu;

public interface MenuWrapper extends Menu {}
