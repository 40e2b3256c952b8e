/*
 * Holds a row view, plus a connection list and request parameters that are filled in after
 * construction.
 */
package ellazo;

import android.view.View;

public class ViewHolder {
    public final View view;
    public ConnectionList info;
    public RequestParams2 callback;

    public ViewHolder(View view) {
        this.view = view;
    }
}
