/*
 * Holds the app's shared keys, tags, dialog titles, server addresses, sort values, setting ids and
 * code-format regular expressions as static members, so other classes use one definition instead
 * of repeating literals. Most members are final, but DEVICE_UUID, SERVER_PORT and genericTimeStamp
 * are plain statics that any class can reassign, and every reader then sees the new value.
 */
package com.lorriza.android.utils;

import java.util.regex.Pattern;

public final class Constants {

    public final static String APP_SPECIFIC_FILES_PACKAGES = "packages";
    public final static String SAVE_PATH = "";
    public final static String ZIP_EXTENSION = ".zip";

    /**
     * The dialog tag values are readable phrases with spaces rather than uppercase keys.
     */
    public final static String PROGRESS_FILTER_DIALOG_TAG = "Select Package";
    public final static String PROGRESS_FILTER_DIALOG_MODULE_TAG = "Select Module";
    public final static String PROGRESS_FILTER_DIALOG_ACTIVITY_TAG = "Select Activity";
    public final static String PROGRESS_FILTER_DIALOG_LEVEL_TAG = "Select Level";
    public final static String PROGRESS_FILTER_DIALOG_SCHOOL_YEAR_TAG = "Select School Year";
    public final static String PROGRESS_FILTER_DIALOG_SKILL_TYPE_TAG = "Select SkillType";
    public final static String ASSIGNMENT_FILTER_ID = "AssignmentsSelection";

    // App Config
    public static final String APP_CONFIG = "APP_CONFIG";

    // General
    public final static String DOWNLOADING = "DOWNLOADING_FOR_CANCEL";
    public final static String CANCEL = "CANCEL_DOWNLOAD";

    //Worker and notification
    public final static String NOTIFICATION_CHANNEL = "NOTIFICATION_CHANNEL";
    public static final String ENQUEUE_UNIQUE_PACKAGE_WORK = "UNIQUE_PACKAGE_DOWNLOAD";
    public static final String ENQUEUE_UNIQUE_VIDEO_WORK = "UNIQUE_VIDEO_DOWNLOAD";
    public static final String TAG_PACKAGE_DOWNLOAD = "DOWNLOAD_PACKAGE";
    public static final String TAG_VIDEO_DOWNLOAD = "DOWNLOAD_VIDEO";
    public static final String TAG_UNZIP_VIDEO = "UNZIP_VIDEO";
    public static final String TAG_UNZIP_PACKAGE = "UNZIP_PACKAGE";

    public static final String DOWNLOAD_PACKAGE_PROGRESS = "PACKAGE_PROGRESS";
    public static final String DOWNLOAD_VIDEO_PROGRESS = "VIDEO_PROGRESS";
    public static final String UNZIPPING_PACKAGE_PROGRESS = "PACKAGE_UNZIP";
    public static final String UNZIPPING_VIDEO_PROGRESS = "VIDEO_UNZIP";
    /**
     * Not final, so any class can replace this value at runtime.
     */
    public static String DEVICE_UUID = "UUID";

    public static final String CHANNEL_NAME = "DOWNLOADING FROM WORKER";
    public static final String CHANNEL_DESCRIPTION = "NOTIFY USER";

    public final static String SCHOOL_YEAR = "SCHOOL_YEAR_TITLE";
    public final static String LIBRARY_FILTER_ID = "LIBRARY_FILTER_ID";
    public final static String SignUpDialogTAG = "SignUpCompletion";

    // Firebase Constants
    public final static String FCM_CHANNEL = "FCM_CHANNEL";
    public final static String FCM_NOTIFICATION_CHANNEL = "FCM_NOTIFICATION_CHANNEL";

    public final static String ALPHA_SERVER_BASE_URL = "https://alpha.bookvendor.example/";
    public final static String FINAL_SERVER_BASE_URL = "https://final.bookvendor.example";
    /**
     * Not final and never initialized here, so it reads 0 until some code assigns it.
     */
    public static int SERVER_PORT;

    /**
     * Matches four groups of exactly five characters joined by hyphens. Each lookahead scans to
     * the end of the input, so it only needs an uppercase letter or digit somewhere from that
     * point on, and the dots accept any character. For example, "ABCDE-12345-abcde-XYZ12" matches
     * because the input after the third hyphen still contains X.
     */
    public static final Pattern OLD_ESP_PATTERN = Pattern.compile("^(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}$");
    /**
     * Matches exactly 20 characters of any kind, provided at least one is an uppercase letter or
     * digit.
     */
    public static final Pattern OLD_CLI_PATTERN = Pattern.compile("^(?=.*[A-Z0-9]).{20}$");
    /**
     * Same rule as the 20-character pattern, but the input must be exactly 24 characters long.
     */
    public static final Pattern NEW_DIGI_PATTERN = Pattern.compile("^(?=.*[A-Z0-9]).{24}$");
    /**
     * Needs the literal prefix EXPC followed by at least one uppercase letter or digit, so
     * "EXPC9A" matches while "EXPC" alone or "EXPCab" does not.
     */
    public static final Pattern EXP_COUPON = Pattern.compile("^EXPC[A-Z0-9]+$");

    public static final int LESSON_SETTING_ID = 2;

    public static final String GET_LIBRARY_RV_POSITION = "GET_LIBRARY_RV_POSITION";

    public static final String SAVED_ROLE = "RESTORE_BOTTOM_NAV_WITH_ROLE";
    public static final String BOOK_ID = "BOOK_ID";
    public static final String CLASS_ID = "CLASS_ID";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String USER_ID = "CURRENT_USER_ID";
    public static final String CURRENT_SCHOOL_YEAR_ID = "CURRENT_SCHOOL_YEAR_ID";
    public static final String INDIVIDUAL_TEACHER_ID = "INDIVIDUAL_TEACHER_ID";
    public static final String SUB_SCHOOL_ID = "SUB_SCHOOL_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String FRESH_ACCESS_TOKEN = "FRESH_ACCESS_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";

    public static long genericTimeStamp = 1445847132L;

    // Library Sort
    public static final String LibrarySortBy = "LibrarySortBy";
    /**
     * Sort values follow a field.direction form, as in "expires.desc".
     */
    public static final String SortByExpiresDateDesc = "expires.desc";
    public static final String SortByPackageTitleAsc = "Package.title.asc";

    // Notifications
    public static final int NOTIFICATION_CHANNEL_ID = 200;

    // Lesson Settings
    public static final String LESSON_SETTING = "LESSON_SETTING";
    public static final String SHOW_ANSWERS_STUDENT_SETTING = "STUDENT_SETTING";
    public static final int SHOW_ANSWERS_STUDENT_SETTING_ID = 11;
    public static final String PARENT_GUARDIAN_EMAIL_KEY = "Parent_Guardian_Email";

    /**
     * The private constructor stops instantiation, so members are only reached statically.
     */
    private Constants() {}
}
