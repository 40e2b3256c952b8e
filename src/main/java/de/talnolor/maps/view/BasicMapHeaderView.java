/*
 * Abstract View base that only passes its context to View.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.view.View;

public abstract class BasicMapHeaderView extends View {

    public BasicMapHeaderView(Context context) {
        super(context);
    }
}
