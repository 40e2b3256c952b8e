/*
 * Holds the SDK's shared constants and builds its web-service base URLs, each made of a protocol,
 * a host name and a service root path. One instance is kept in a static field. createInstance
 * reads two host names from string resources, decodes them with trim, and then recomputes every
 * base URL through initValues. getInstance returns whatever instance exists, or creates one
 * without a Context. Because the instance is reused once created, whichever call comes first
 * decides the host names all later callers see, so createInstance with a Context has to run first.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.siemens.sdk.flow.R;

/**
 * Class for storing application wide variables and constants.
 */
public class LibConst {

    public static final String PREFS_NAME = "MyFlowPrefs";

    public static final String BC_UPDATE_FNB = "BC_UPDATE_FNB";
    public static final String BC_UPDATE_CAMPAIGN = "BC_UPDATE_CAMPAIGN";

    static final String RES_OK = "<result>OK</result>";
    static final String RES_NOK = "<result>NOK</result>";

    public static final boolean SIMULATE_POSITION = false;

    /**
     * Not final: initValues reassigns it, and the instance URL fields read whatever value it holds
     * when an instance is built.
     */
    public static String HOST_PROTOCOL = "https://";

    /**
     * In initValues, roots without the S_ prefix are joined to HOST_NAME. BASE_URL_PKG and
     * BASE_URL_MY are the only URLs it builds on S_HOST_NAME.
     */
    public static String SERVICE_ROOT = "/flow-ws";
    public static String SERVICE_ROOT_CON = "/con-ws";
    public static String SERVICE_ROOT_POI = "/con-ws/poi";
    public static String SERVICE_ROOT_FNB = "/fnb-ws";
    public static String S_SERVICE_ROOT_FNB = "/con/fnb-ws";
    public static String SERVICE_ROOT_EVT = "/evt-ws";
    public static String S_SERVICE_ROOT_EVT = "/con/evt-ws";
    public static String SERVICE_ROOT_CAP = "/cap-ws";
    public static String S_SERVICE_ROOT_CAP = "/con/cap-ws";
    public static String SERVICE_ROOT_SLO = "/slo-ws";
    public static String S_SERVICE_ROOT_SLO = "/con/slo-ws";
    public static String SERVICE_ROOT_PRT = "/prt-ws";
    public static String S_SERVICE_ROOT_PRT = "/con/prt-ws";
    public static String SERVICE_ROOT_GEO = "/geof-ws";
    public static String S_SERVICE_ROOT_GEO = "/trm" + "/con" + "/geofence";
    public static String SERVICE_ROOT_DEP = "/dep";
    public static String S_SERVICE_ROOT_DEP = "/con/dep";
    public static String SERVICE_ROOT_LOY = "/con-ws";
    public static String S_SERVICE_ROOT_LOY = "/con/con-ws";
    public static String S_SERVICE_ROOT = "/trm";
    /**
     * These are built from S_SERVICE_ROOT once, when the class is initialized, so a later change
     * to S_SERVICE_ROOT does not reach them; "/trm" + "/con" + "/package" gives
     * "/trm/con/package".
     */
    public static String S_SERVICE_ROOT_PKG = S_SERVICE_ROOT + "/con" + "/package";
    public static String S_SERVICE_ROOT_MY = S_SERVICE_ROOT + "/con" + "/my";
    public static String S_SERVICE_ROOT_CON = S_SERVICE_ROOT + "/con" + "/campaigns";

    /**
     * In SimpleDateFormat-style syntax the quoted T and Z are literal text, so the first pattern
     * matches a trailing letter Z rather than parsing a zone offset.
     */
    public static final String JSON_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String JSON_DATE_PATTERN_2 = "yyyy-MM-dd HH:mm:ss.SSS";

    // Permission constants
    public static final int PERMISSION_CALL = 1;
    public static final int PERMISSION_CONTACTS = 2;
    public static final int PERMISSION_MEMORY = 3;
    public static final int PERMISSION_POSITION = 4;

    /**
     * 1000 * 60 * 60 * 24 is 86,400,000 ms, which fits in an int (whose maximum is 2,147,483,647).
     */
    public static final int FNB_LIST_UPDATE_INTERVAL = 1000 * 60 * 60 * 24; // 1 day
    public static float PROX_SENSITIVITY = 12.0f;

    /**
     * The product is computed in int arithmetic and only then widened to long, so a factor that
     * pushed it past 2,147,483,647 would wrap before the widening.
     */
    public static long BEACON_UPDATE_PERIOD = 1000 * 60 * 60 * 24; // 1 day in millis
    public static long BEACON_FOREGROUND_BTW_SCAN_PERIOD = 3951L;
    public static long BEACON_BACKGROUND_BTW_SCAN_PERIOD = 18952L;
    public static long BEACON_FOREGROUND_BTW_SCAN_PERIOD_LONG = 3951L;
    public static long BEACON_BACKGROUND_BTW_SCAN_PERIOD_LONG = 18952L;
    public static long BEACON_SCAN_PERIOD = 3147L; // 3 seconds

    public static boolean SETTING_USE_BIBO = false;
    public static boolean SETTING_USE_CON_GRID = true;

    private static final long RESTART_DELAY = 10 * 1000L; //  10 seconds
    private static final long RESTART_RESCHEDULE_DELAY = 306170L;
    private static final long RESTART_INTERVAL = 2877998L;
    public static final long REBIND_DELAY = 30234L;  //  30 seconds


    /**
     * Holds the one shared instance, set by whichever of createInstance or getInstance first finds
     * it null.
     */
    static LibConst lc;

    // TRM host name
    public String HOST_NAME = "";
    // TRM host name
    public String S_HOST_NAME = "";

    public String BASE_URL = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT;
    public String BASE_URL_CON = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_CON;
    public String BASE_URL_FNB = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_FNB;
    public String BASE_URL_PRT = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_PRT;
    public String BASE_URL_CAP = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_CAP;
    public String BASE_URL_SLO = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_SLO;
    public String BASE_URL_EVT = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_EVT;
    public String BASE_URL_DEP = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_DEP;
    public String BASE_URL_GEO = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_GEO;
    public String BASE_URL_LOY = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_LOY;
    public String BASE_URL_POI = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_POI;

    public String BASE_URL_PKG = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_PKG;
    public String BASE_URL_MY = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_MY;

    Context ctx;

    /**
     * Used only by getInstance. It leaves ctx null and the host names empty.
     */
    private LibConst() {

    }

    /**
     * The host names must be decoded before initValues runs, because initValues concatenates them
     * into every base URL.
     */
    private LibConst(Context ctx) {
        this.ctx = ctx;

        String st = ctx.getResources().getString(R.string.setting_trm_host_name);
        HOST_NAME = trim(st);
        String st2 = this.ctx.getResources().getString(R.string.setting_trm_s_host_name);
        S_HOST_NAME = trim(st2);

        initValues();
    }

    /**
     * Function creates single instance of LibConstant and saves a Context object.
     *
     * @param context
     * @return the instance, created on the first call.
     */
    public static LibConst createInstance(Context context) {
        // Only the first call's Context is kept; later calls return the same instance and ignore
        // their argument. If getInstance already created an instance without a Context, that
        // instance is returned unchanged, still with empty host names.
        if (lc == null) {
            lc = new LibConst(context);
        }

        return lc;
    }

    /**
     * Function returns a singleton LibConstant instance.
     *
     * @return the instance when created, otherwise creates a new one.
     */
    public static LibConst getInstance() {
        // Creating the instance here leaves it with the empty-host URLs from the field
        // initializers, and createInstance will keep returning it.
        if (lc == null) {
            lc = new LibConst();
        }

        return lc;
    }

    private void initSValues() {
        Log.i("LibConst", "initValues: INITIALIZING S VALUES");
        HOST_PROTOCOL = "https://";

        BASE_URL = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT;
        BASE_URL_CON = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_CON;
        BASE_URL_FNB = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_FNB;
        BASE_URL_PRT = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_PRT;
        BASE_URL_CAP = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_CAP;
        BASE_URL_SLO = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_SLO;
        BASE_URL_EVT = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_EVT;
        BASE_URL_DEP = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_DEP;
        BASE_URL_GEO = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_GEO;
        BASE_URL_LOY = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_LOY;
        BASE_URL_PKG = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_PKG;
        BASE_URL_MY = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_MY;
    }

    /**
     * Unlike the field initializers, this runs after the host names are set, so this is the point
     * where they enter the URLs; it also resets HOST_PROTOCOL for the whole class.
     */
    private void initValues() {
        Log.i("LibConst", "initValues: INITIALIZING VALUES");
        HOST_PROTOCOL = "https://";

        BASE_URL = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT;
        BASE_URL_CON = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_CON;
        BASE_URL_FNB = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_FNB;
        BASE_URL_PRT = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_PRT;
        BASE_URL_CAP = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_CAP;
        BASE_URL_SLO = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_SLO;
        BASE_URL_EVT = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_EVT;
        BASE_URL_DEP = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_DEP;
        BASE_URL_GEO = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_GEO;
        BASE_URL_LOY = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_LOY;
        BASE_URL_POI = HOST_PROTOCOL + HOST_NAME + SERVICE_ROOT_POI;
        BASE_URL_PKG = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_PKG;
        BASE_URL_MY = HOST_PROTOCOL + S_HOST_NAME + S_SERVICE_ROOT_MY;
    }

    // The last character gives the number of stripped '=' paddings; the rest is Base64-encoded twice.
    private String trim(String input) {
        // If the last character is not a digit, parseInt throws NumberFormatException; if the
        // input is empty, substring throws.
        int val = Integer.parseInt(input.substring(input.length() - 1));
        input = input.substring(0, input.length() - 1);

        // For "abcd2" the digit 2 is read and dropped, and two '=' are appended, giving "abcd=="
        // before the first decode.
        for (int i = 0; i < val; i++) {
            input += "=";
        }
        // new String(byte[]) uses the platform default charset, and the second decode reads that
        // string.
        input = new String(Base64.decode(input, Base64.DEFAULT));
        input = new String(Base64.decode(input, Base64.DEFAULT));
        return input;
    }

    /**
     * Replaces only ctx; the host names and URLs already computed keep their values.
     */
    public void setContext(Context context) {
        this.ctx = context;
    }
}
