/*
 * Static wrappers over one SharedPreferences file, named by AppContstants.APPNAME and opened
 * through the context that ApplicationCommon keeps. Each store call opens an editor, writes one
 * value and commits synchronously. When a key is absent, the getters return an empty string, false
 * or zero. Lists are saved as string sets, so order and duplicates are lost.
 * ApplicationCommon.onCreate must have run before any call, because getContext is read each time.
 */
package com.next.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.next.common.constants.AppContstants;
import com.next.globalutils.ApplicationCommon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPrefUtil {

    public static void storeString(String key, String data) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(key, data);
        editor.commit();
    }

    public static void storeBoolean(String key, boolean data) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    public static void storeList(String key, List<String> data) {
        // Copying into a HashSet drops duplicates and order: storing [a, b, a] reads back as a and
        // b in any order. A null list throws NullPointerException here.
        storeSet(key, new HashSet<>(data));
    }

    public static void storeSet(String key, Set<String> data) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putStringSet(key, data);
        editor.commit();
    }

    public static void removeList(String key) {
        // Only these two keys are removed, matched ignoring case and removed under the stored
        // constant; for any other key this does nothing.
        if (key.equalsIgnoreCase(AppContstants.WISHLIST) || key.equalsIgnoreCase(AppContstants.DOWNLOAD_B0OKS_LIST)) {
            SharedPreferences.Editor editor = getSharedPref().edit();
            editor.remove(key.equalsIgnoreCase(AppContstants.WISHLIST) ? AppContstants.WISHLIST : AppContstants.DOWNLOAD_B0OKS_LIST);
            editor.commit();
        }
    }

    public static List<String> getList(String key) {
        // A missing key yields an empty list rather than null, and the result is a new ArrayList,
        // so callers may change it.
        Set<String> data = getSharedPref().getStringSet(key, new HashSet<String>());
        return new ArrayList<String>(data);
    }

    public static void storeInt(String key, int data) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putInt(key, data);
        editor.commit();
    }

    public static void storeLong(String key, long data) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putLong(key, data);
        editor.commit();
    }


    public static String getString(String key) {
        return getSharedPref().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getSharedPref().getBoolean(key, false);
    }


    public static int getInt(String key) {
        return getSharedPref().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getSharedPref().getLong(key, 0);
    }


    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.remove(key);
        editor.commit();
    }

    private static SharedPreferences getSharedPref() {
        // The file is looked up on every call, so reassigning AppContstants.APPNAME sends later
        // reads and writes to a different file.
        return ApplicationCommon.getContext().getSharedPreferences(AppContstants.APPNAME, Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        // Removes every key in this file, the stored lists included.
        getSharedPref().edit().clear().commit();
    }


}
