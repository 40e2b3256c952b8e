package ellazo;

import android.view.View;

/**
 * The search-on-trip hint of the connection details: its view, and the answer and request that
 * the details screen's observer hands it (the hint's refresh reads the request as its callback).
 */
public final class SotHintViewHolder {

    public final View view;
    public ConnectionList connectionResult;
    public RequestParams2 requestParams;

    public SotHintViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public RequestParams2 getCallback() {
        return requestParams;
    }
}
