package mj.watchfacecoupon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mj.watchfacecoupon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.3.5";
}
