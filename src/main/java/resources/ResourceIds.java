/*
 * Named int ID constants, referenced by name from other code. Their values are fixed; nothing here
 * computes them.
 */
package resources;

public final class ResourceIds {
    public static final int app_version = 2131886121;
    public static final int define_zxingandroidembedded = 2131886299;
    public static final int library_zxingandroidembedded_author = 2131886540;
    public static final int library_zxingandroidembedded_authorWebsite = 2131886541;
    public static final int library_zxingandroidembedded_isOpenSource = 2131886542;
    public static final int library_zxingandroidembedded_libraryDescription = 2131886543;
    public static final int library_zxingandroidembedded_libraryName = 2131886544;
    public static final int library_zxingandroidembedded_libraryVersion = 2131886545;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131886546;
    public static final int library_zxingandroidembedded_licenseId = 2131886547;
    public static final int library_zxingandroidembedded_repositoryLink = 2131886548;
    public static final int status_bar_notification_info_overflow = 2131886785;
    /**
     * These three have no initializer and are assigned once in the static block, so unlike the
     * others they are not compile-time constants. Other classes read them at run time instead of
     * inlining them, and they cannot be used as switch case labels.
     */
    public static final int zxing_app_name;
    public static final int zxing_button_ok;
    public static final int zxing_msg_camera_framework_bug;
    public static final int zxing_msg_default_status = 2131886804;

    static {
            // Each of these blank finals must be assigned exactly once here, or the class does not
            // compile.
            zxing_app_name = 2131886801;
            zxing_button_ok = 2131886802;
            zxing_msg_camera_framework_bug = 2131886803;
    }
}
