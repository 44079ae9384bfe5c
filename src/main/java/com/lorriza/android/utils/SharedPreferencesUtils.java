/*
 * Keeps app-wide key-value state in one private preferences file named after the package, through
 * static helpers that each read, write or remove fixed keys. init must run before any other
 * method, because every helper dereferences the static instance it sets. String values go through
 * writeToSharedPreferences and readFromSharedPreferences, which return null for absent keys. Int
 * and boolean values use typed getters that default to -1 and false. Writes use apply, so the
 * in-memory value changes at once and the disk write happens in the background.
 */
package com.lorriza.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * Set once by init and shared by every method; any call made before init throws
     * NullPointerException here.
     */
    private static SharedPreferences sharedPreferences;
    private SharedPreferencesUtils(){}

    public static void init(Context ctx){
        // Only the first call opens the file; later calls keep the existing instance and ignore
        // their context.
        if (sharedPreferences == null){
            sharedPreferences = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Passing a null value makes the editor remove the key, as SharedPreferences.Editor.putString
     * documents.
     */
    public static void writeToSharedPreferences(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void removeFromSharedPreferences(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Wipes every key in the file, including DEVICE_ID and the device UUID that
     * removeSpecificSharedPreferences leaves in place.
     */
    public static void clearSharedPreferences(){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Drops the session keys only; keys not listed here, such as DEVICE_ID and the device UUID,
     * stay for the next login.
     */
    public static void removeSpecificSharedPreferences(){
        // All removals share one editor, so they land together in a single apply rather than one
        // write per key.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("ACCESS_TOKEN");
        editor.remove("REFRESH_TOKEN");
        editor.remove("USER_ROLE");
        editor.remove("CURRENT_USER_ID");
        editor.remove("LIBRARY_FILTER_ID");
        editor.remove("SUB_SCHOOL_ID");
        editor.remove("SCHOOL_ID");
        editor.remove("SCHOOL_YEAR_TITLE");
        editor.remove("LESSON_SETTING");
        editor.remove("isActive");
        editor.remove("CURRENT_SCHOOL_YEAR_ID");
        editor.remove("CLASS_ID");
        editor.remove("LibrarySortBy");
        editor.remove("SchoolYearStarts");
        editor.remove("SchoolYearEnds");
        editor.remove("STUDENT_SETTING");
        editor.remove("AssignmentsSelection");
        editor.remove("INDIVIDUAL_TEACHER_ID");
        editor.apply();
    }

    public static String readFromSharedPreferences(String key){
        // Returns null when the key is absent; a key holding a non-string value makes getString
        // throw ClassCastException.
        return sharedPreferences.getString(key, null);
    }

    public static void saveAccessToken(String accessToken){
        writeToSharedPreferences("ACCESS_TOKEN", accessToken);
    }

    public static String getAccessToken(){
        return readFromSharedPreferences("ACCESS_TOKEN");
    }

    public static void saveRefreshToken(String refreshToken){
        writeToSharedPreferences("REFRESH_TOKEN", refreshToken);
    }

    public static String getRefreshToken(){
        return readFromSharedPreferences("REFRESH_TOKEN");
    }

    public static void saveRole(String savedRole){
        writeToSharedPreferences("USER_ROLE", savedRole);
    }

    public static String getSavedRole(){
        return readFromSharedPreferences("USER_ROLE");
    }


    public static void saveUserId(String userId){
        writeToSharedPreferences("CURRENT_USER_ID", userId);
    }

    public static Integer getUserId(){
        // Integer.valueOf parses the stored text, so "42" gives 42, while a missing id (null) or
        // non-numeric text throws NumberFormatException.
        return Integer.valueOf(readFromSharedPreferences("CURRENT_USER_ID"));
    }

    public static void clearAccessToken(){
        removeFromSharedPreferences("ACCESS_TOKEN");
    }

    public static void clearRefreshToken(){
        removeFromSharedPreferences("REFRESH_TOKEN");
    }

    public static void clearRole(){
        removeFromSharedPreferences("USER_ROLE");
    }

    public static String getCurrentDeviceId(){
        // No method in this class writes DEVICE_ID, so this returns null unless the key is already
        // in the file.
        return readFromSharedPreferences("DEVICE_ID");
    }

    public static void saveLibraryFilterId(Integer filterId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // filterId is unboxed for putInt, so passing null throws NullPointerException; the other
        // Integer and Boolean savers behave the same way.
        editor.putInt("LIBRARY_FILTER_ID", filterId);
        editor.apply();

    }

    public static Integer getLibraryFilterId(){
        // Returns -1 when nothing is stored, the same default every int getter here uses, so
        // callers cannot tell an unset key from a saved -1.
        return sharedPreferences.getInt("LIBRARY_FILTER_ID", -1);
    }


    public static void saveSubSchoolId(Integer subSchoolId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SUB_SCHOOL_ID", subSchoolId);
        editor.apply();

    }

    public static Integer getSubSchoolId(){
        return sharedPreferences.getInt("SUB_SCHOOL_ID", -1);
    }

    public static void saveSchoolYear(int schoolYearId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SCHOOL_YEAR_TITLE", schoolYearId);
        editor.apply();
    }

    public static Integer getSchoolYear() {
        return sharedPreferences.getInt("SCHOOL_YEAR_TITLE", -1);
    }


    public static void saveSchoolLessonSetting(Boolean setting){
        sharedPreferences.edit().putBoolean("LESSON_SETTING", setting).apply();
    }

    public static Boolean getSchoolLessonSetting(){
        // Returns false when the key is absent, so a cleared session reads as the setting turned
        // off.
        return sharedPreferences.getBoolean("LESSON_SETTING", false);
    }

    public static void saveClassId(int classId){
        sharedPreferences.edit().putInt("CLASS_ID", classId).apply();
    }

    public static Integer getClassId(){
        return sharedPreferences.getInt("CLASS_ID", -1);
    }

    public static void saveBottomNavState(String isActive){
        sharedPreferences.edit().putString("isActive", isActive).apply();
    }

    public static String getBottomNavState(){
        // Falls back to "onLineLessons" when no state is saved, including after
        // removeSpecificSharedPreferences drops "isActive".
        return sharedPreferences.getString("isActive", "onLineLessons");
    }

    public static void saveLibraryFilterSort(String sortBy){
        writeToSharedPreferences("LibrarySortBy", sortBy);
    }

    public static String getLibraryFilterSort(){
        return readFromSharedPreferences("LibrarySortBy");
    }

    public static void saveDeviceUUID(String uuid){
        writeToSharedPreferences(AppConstants.DEVICE_UUID, uuid);
    }

    public static String getDeviceUUID(){
        return readFromSharedPreferences(AppConstants.DEVICE_UUID);
    }

    public static void saveIndividualTeacherId(Integer individualTeacherId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("INDIVIDUAL_TEACHER_ID", individualTeacherId);
        editor.apply();

    }

    public static Integer getIndividualTeacherId(){
        return sharedPreferences.getInt("INDIVIDUAL_TEACHER_ID", -1);
    }

    public static void clearIndividualTeacherId(){
        // After removal, getIndividualTeacherId returns -1 again.
        removeFromSharedPreferences("INDIVIDUAL_TEACHER_ID");
    }

    //Current School Year ID
    public static void saveCurrentSchoolYearId(Integer schoolYearId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("CURRENT_SCHOOL_YEAR_ID", schoolYearId);
        editor.apply();

    }

    public static Integer getCurrentSchoolYearId(){
        return sharedPreferences.getInt("CURRENT_SCHOOL_YEAR_ID", -1);
    }

    //assignment filter selection
    public static void saveAssignmentFilterSelection(Integer assignmentFilterSelected){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AssignmentsSelection", assignmentFilterSelected);
        editor.apply();

    }

    public static Integer getSelectedAssignmentFilter(){
        return sharedPreferences.getInt("AssignmentsSelection", -1);
    }

    public static void saveShowAnswersForStudentSetting(boolean setting){
        sharedPreferences.edit().putBoolean("STUDENT_SETTING", setting).apply();
    }

    public static Boolean getShowAnswersForStudentSetting(){
        return sharedPreferences.getBoolean("STUDENT_SETTING", false);
    }

    // School Year Start and End dates
    public static void saveSchoolYearDateStart(int schoolYearStarts) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SchoolYearStarts", schoolYearStarts);
        editor.apply();
    }

    /**
     * Declared as int rather than Integer like most getters here, with -1 when unset.
     */
    public static int getSchoolYearStart() {
        return sharedPreferences.getInt("SchoolYearStarts", -1);
    }

    public static void saveSchoolYearEnds(int schoolYearEnds) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SchoolYearEnds", schoolYearEnds);
        editor.apply();
    }

    public static int getSchoolYearEnd() {
        return sharedPreferences.getInt("SchoolYearEnds", -1);
    }

    public static void saveSchoolId(int schoolId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SCHOOL_ID",schoolId);
        editor.apply();
    }

    public static int getSchoolId(){
        return sharedPreferences.getInt("SCHOOL_ID", -1);
    }

    /**
     * Parent or guardian email of an under-16 sign-up; null when none is stored.
     */
    public static String getParentGuardianEmail(){
        // No method in this class writes this key, and removeSpecificSharedPreferences does not
        // remove it.
        return readFromSharedPreferences("PARENT_GUARDIAN_EMAIL");
    }
}
