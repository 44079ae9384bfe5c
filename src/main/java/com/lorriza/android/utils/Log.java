/*
 * Every method has an empty body, yet callers still build their message strings, such as the
 * concatenations in MD5Util and SignUpViewModel, before calling.
 */
package com.lorriza.android.utils;

/**
 * No-op logging facade; all calls are discarded.
 */
public class Log {

    public static void e(String tag, String msg) {
    }
    public static void e(String tag, String msg, Throwable tr) {
    }
    public static void i(String tag, String msg) {
    }
    public static void d(String tag, String msg) {
    }
    public static void w(String tag, String msg) {
    }
    public static void v(String tag, String msg) {
    }
}
