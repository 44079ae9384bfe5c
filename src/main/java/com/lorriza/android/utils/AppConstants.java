/*
 * Holds app-wide string keys, sort values, work and notification tags, setting ids and the regular
 * expressions used to validate codes, usernames and passwords. Most members are final, but
 * SERVER_PORT, DEVICE_UUID and genericTimeStamp are plain static fields that any code may reassign
 * and every reader shares; SERVER_PORT is 0 until something sets it.
 */
package com.lorriza.android.utils;

import java.util.regex.Pattern;

public final class AppConstants {
    private AppConstants(){

    }
    
    public static final String ALPHA_SERVER_BASE_URL = "https://alphacloud.sample-publisher.example/";
    public static int SERVER_PORT;
    /**
     * For these keys the string value, not the constant name, is what matters: USER_ID is
     * CURRENT_USER_ID and SAVED_ROLE is USER_ROLE, so renaming a constant is harmless but editing
     * its string changes the key.
     */
    public static final String USER_ID = "CURRENT_USER_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String SCHOOL_YEAR = "SCHOOL_YEAR_TITLE";
    public static final String FRESH_ACCESS_TOKEN = "FRESH_ACCESS_TOKEN";
    public static final String CURRENT_SCHOOL_YEAR_ID = "CURRENT_SCHOOL_YEAR_ID";
    public static final String SCHOOL_ID = "SCHOOL_ID";
    public static final String SUB_SCHOOL_ID = "SUB_SCHOOL_ID";
    public static final String CLASS_ID = "CLASS_ID";
    public static final String APP_CONFIG = "APP_CONFIG";
    public static final String LibrarySortBy = "LibrarySortBy";
    /**
     * Sort values in field.direction form.
     */
    public static final String SortByPackageTitleAsc = "Package.title.asc";
    public static final String SortByExpiresDateDesc = "expires.desc";
    public static final String SCHOOL_YEAR_STARTS = "SchoolYearStarts";
    public static final String SCHOOL_YEAR_ENDS = "SchoolYearEnds";
    public static final String SAVED_ROLE = "USER_ROLE";
    public static final String INDIVIDUAL_TEACHER_ID = "INDIVIDUAL_TEACHER_ID";
    public static final String PACKAGE_MODE_OFFLINE = "Read Offline";
    public static final String PACKAGE_MODE_ONLINE = "Read Online";
    public static final String PACKAGE_MODE_BOTH = "Both";
    public static final String ZIPTALE_PACKAGE_FORMAT = "ziptale";
    public static final String MAGNILEARN_PACKAGE_FORMAT = "magnilearn";
    public static final String DEVICE_ID = "DEVICE_ID";
    public static String DEVICE_UUID = "UUID";
    public static final String BOOK_ID = "BOOK_ID";

    /**
     * Four groups of exactly five characters joined by hyphens. Each lookahead scans to the end of
     * the input, so it only needs one uppercase letter or digit somewhere later, not inside its
     * own group; the dots accept any character, so aaaaa-aaaaa-aaaaa-aaaa1 matches.
     */
    public static final Pattern OLD_ESP_PATTERN =
            Pattern.compile("^(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}-(?=.*[A-Z0-9]).{5}$");
    /**
     * Exactly 20 characters of any kind with at least one uppercase letter or digit somewhere; the
     * next pattern is the same rule for 24 characters.
     */
    public static final Pattern OLD_CLI_PATTERN = Pattern.compile("^(?=.*[A-Z0-9]).{20}$");
    public static final Pattern NEW_DIGI_PATTERN = Pattern.compile("^(?=.*[A-Z0-9]).{24}$");
    /**
     * EXPC followed by at least one uppercase letter or digit and nothing else; EXPC alone does
     * not match.
     */
    public static final Pattern EXP_COUPON = Pattern.compile("^EXPC[A-Z0-9]+$");
    /**
     * 4 to 20 characters, no whitespace, at least one ASCII letter and none of @#$%^&+=,-_!<>;
     * other punctuation passes, so ab.c matches while ab_c does not.
     */
    public static final Pattern USERNAME_PATTERN = Pattern.compile("^(?=.*[a-zA-Z])(?!.*[@#$%^&+=,\\-_!<>])(?=\\S+$).{4,20}$");
    /**
     * Six or more characters with a lowercase letter, an uppercase letter, and a digit or one of
     * @#$%^&+=; spaces are allowed. Abcde1 matches, Abcdef does not.
     */
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*([0-9]|.*[@#$%^&+=]))(?=.*[a-z])(?=.*[A-Z]).{6,}$");
    /**
     * Two or more characters without whitespace containing an uppercase S followed by a letter or
     * digit anywhere, so xS1 matches and s1 does not; the teacher pattern is the same with T.
     */
    public static final Pattern SCHOOL_PATTERN = Pattern.compile("^(?=.*(S[a-zA-Z0-9]))(?=\\S+$).{2,}$");
    public static final Pattern TEACHER_PATTERN = Pattern.compile("^(?=.*(T[a-zA-Z0-9]))(?=\\S+$).{2,}$");

    public static long genericTimeStamp = 1445847132;
    public static final String TAG_PACKAGE_DOWNLOAD = "DOWNLOAD_PACKAGE";
    public static final String TAG_UNZIP_PACKAGE = "UNZIP_PACKAGE";
    public static final String TAG_VIDEO_DOWNLOAD = "DOWNLOAD_VIDEO";
    public static final String TAG_UNZIP_VIDEO = "UNZIP_VIDEO";
    public static final String DOWNLOAD_PACKAGE_PROGRESS = "PACKAGE_PROGRESS";
    public static final String DOWNLOAD_VIDEO_PROGRESS = "VIDEO_PROGRESS";
    public static final String UNZIPPING_PACKAGE_PROGRESS = "PACKAGE_UNZIP";
    public static final String UNZIPPING_VIDEO_PROGRESS = "VIDEO_UNZIP";
    public static final String CANCEL = "CANCEL_DOWNLOAD";
    public static final String DOWNLOADING = "DOWNLOADING_FOR_CANCEL";
    public static final String NOTIFICATION_CHANNEL = "NOTIFICATION_CHANNEL";
    /**
     * Folder name under the app's files directory where PackageUtils expects one entry per package
     * id.
     */
    public static final String APP_SPECIFIC_FILES_PACKAGES = "packages";
    public static final String SignUpDialogTAG = "SignUpCompletion";
    public static final String FCM_NOTIFICATION_CHANNEL = "FCM_NOTIFICATION_CHANNEL";
    public static final String FCM_CHANNEL = "FCM_CHANNEL";
    public static final String CHANNEL_NAME = "DOWNLOADING FROM WORKER";
    public static final String CHANNEL_DESCRIPTION = "NOTIFY USER";
    public static final String FINAL_SERVER_BASE_URL = "https://finalcloud.sample-publisher.example";

    public static final String BOTTOM_NAV_EXTRA_STATE = "isActive";
    public static final String ASSIGNMENT_FILTER_ID = "AssignmentsSelection";
    public static final String LIBRARY_FILTER_ID = "LIBRARY_FILTER_ID";
    public static final String PROGRESS_FILTER_DIALOG_TAG = "Select Package";
    public static final String PROGRESS_FILTER_DIALOG_SKILL_TYPE_TAG = "Select SkillType";
    public static final String PROGRESS_FILTER_DIALOG_LEVEL_TAG = "Select Level";
    public static final String PROGRESS_FILTER_DIALOG_MODULE_TAG = "Select Module";
    public static final String PROGRESS_FILTER_DIALOG_ACTIVITY_TAG = "Select Activity";
    public static final String PROGRESS_FILTER_DIALOG_SCHOOL_YEAR_TAG = "Select School Year";

    public static final String SAVE_PATH = "";

    public static final int LESSON_SETTING_ID = 2;
    public static final String LESSON_SETTING = "LESSON_SETTING";
    public static final String SHOW_ANSWERS_STUDENT_SETTING = "STUDENT_SETTING";
    public static final int SHOW_ANSWERS_STUDENT_SETTING_ID = 11;
    public static final int SHOW_ANSWERS_ASSIGNMENT_SETTING_ID = 12;
    public static final String PRIVACY_POLICY = "https://www.sample-publisher.example/privacy";
    public static final String TERMS_AND_CONDITIONS = "https://www.sample-publisher.example/terms";
    public static final String PARENT_GUARDIAN_EMAIL_KEY = "Parent_Guardian_Email";
    /**
     * Includes the leading dot.
     */
    public static final String ZIP_EXTENSION = ".zip";
    public static final int NOTIFICATION_CHANNEL_ID = 200;
    public static final String ENQUEUE_UNIQUE_PACKAGE_WORK = "UNIQUE_PACKAGE_DOWNLOAD";
    public static final String ENQUEUE_UNIQUE_VIDEO_WORK = "UNIQUE_VIDEO_DOWNLOAD";
    public static final int ZIPTALE_FORMAT_ID = 10;

}
