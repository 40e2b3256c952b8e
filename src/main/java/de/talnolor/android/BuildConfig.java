package de.talnolor.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "de.talnolor.android.stv";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_FLAVOR_NAME = "stv-prod";

  public static final String FLAVOR_customer = "stv";

  public static final String FLAVOR_server = "prod";

  public static final String FLAVOR = FLAVOR_customer + FLAVOR_server.substring(0, 1).toUpperCase() + FLAVOR_server.substring(1);

  public static final int VERSION_CODE = 1002470;

  public static final String VERSION_NAME = "10.3.5 (247)";

  public static final int TALNOLOR_VERSION_CODE = 1002470;

  public static final String TALNOLOR_VERSION_NAME = "10.3.5 (247)";

  public static final String BUILD_VERSION_LABEL = "BusBahnBim";

  public static final String HCI_VERSION = "1.66";

  public static final String BUILD_GIT_COMMIT = "3a9916632edd341d056be23dd1aa8c06a32b084b";

  public static final String BUILD_YEAR = "2024";

  public static final String BUILD_JOB_VARIANT = "";

  public static final String BUILD_DEVELOP_INFO = "";

  public static final String BUILD_VERSION_LABEL_FULL = BUILD_VERSION_LABEL + (BUILD_FLAVOR_NAME.isEmpty() ? "" : " " + BUILD_FLAVOR_NAME) + (BUILD_JOB_VARIANT.isEmpty() ? "" : " - " + BUILD_JOB_VARIANT) + (BUILD_DEVELOP_INFO.isEmpty() ? "" : " " + BUILD_DEVELOP_INFO);

  public static final int UI_TEST_ITERATIONS = 1;
}
