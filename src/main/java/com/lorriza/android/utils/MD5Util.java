/*
 * Turns a Unix time in seconds into an MD5 token: the seconds are divided by 3600, written as
 * decimal text, hashed, and returned as 32 lowercase hex characters, or as an empty string after a
 * Sentry report if MD5 is unavailable. For example, 3600 and 7199 both hash the text 1.
 */
package com.lorriza.android.utils;

import io.sentry.Sentry;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final String TAG = "MD5";
    public static String calculateMd5OfTimeStamp(final long unixTimestamp) {

        // Hour-granular value, so the hash changes only once per hour
        String timeStamp = String.valueOf(unixTimestamp/3600);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(timeStamp.getBytes());
            byte[] messageDigest = md.digest();
            for(byte eachByte: messageDigest){
                Integer.toString((eachByte & 0xff) + 0x100, 16).substring(1);
            }
            StringBuilder hexString = new StringBuilder();
            for (byte eachByte : messageDigest) {
                // toHexString drops leading zeros, so 0x0a becomes a and is padded to 0a; each of
                // the 16 digest bytes yields exactly two characters.
                String h = Integer.toHexString(0xFF & eachByte);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            Log.d(TAG, "calculateMd5OfTimeStamp: " + hexString.toString());
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }

        return "";
    }

}
