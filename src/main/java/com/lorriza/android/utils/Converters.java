/*
 * Room type converters mapping a UUID to its string form and back; uuidToString dereferences its
 * argument, so a null UUID throws NullPointerException.
 */
package com.lorriza.android.utils;

import androidx.room.TypeConverter;

import java.util.UUID;

public class Converters {
    @TypeConverter
    public static String uuidToString(UUID uuid) {
        return uuid.toString();
    }

    @TypeConverter
    public static UUID fromString(String value) {
        return UUID.fromString(value);
    }
}
