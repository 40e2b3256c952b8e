package ellazo;

import android.view.View;

import de.talnolor.data.Timestamp;

/**
 * Search-on-trip hint of the connection details: its view, and the answer and request that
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

    /** What the hint tells of its request, null until the observer hands one. */
    public Info getInfo() {
        if (requestParams == null) {
            return null;
        }
        return new Info(requestParams.getDate(), connectionResult != null ? connectionResult.getMetaInfo() : null);
    }

    /**
     * When the trip was searched from (the request's time) and the realtime state that the answer
     * was planned on (null without one).
     */
    public static final class Info {
        private final Timestamp dateTime;
        private final Timestamp realtime;

        public Info(Timestamp dateTime, Timestamp realtime) {
            this.dateTime = dateTime;
            this.realtime = realtime;
        }

        public Timestamp getDateTime() {
            return dateTime;
        }

        public Timestamp getRealtime() {
            return realtime;
        }
    }
}
