/*
 * A bare View with only the code-only constructor and nothing drawn.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.view.View;

public class ConnectionCountdownView extends View {

    public ConnectionCountdownView(Context context) {
        super(context);
    }
}
