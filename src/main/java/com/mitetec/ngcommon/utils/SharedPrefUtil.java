/*
 * Static helpers that read and write single values in one private SharedPreferences file. Every
 * method gets that file afresh through getSharedPref. Each write opens an editor, applies one
 * change and commits synchronously before returning. Getters return fixed defaults for an absent
 * key: empty string, false, zero or an empty list. Lists are stored as string sets, so duplicates
 * collapse and no order is kept.
 */
package com.mitetec.ngcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.next.globalutils.ApplicationCommon;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SharedPrefUtil {
    public static void storeString(String key, String value) {
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }
    public static void storeBoolean(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }
    /**
     * The HashSet drops duplicates and order, so ["b","a","b"] is saved as two entries, and their
     * order when read back through getList is not defined.
     */
    public static void storeList(String key, List<String> value) {
        Set<String> set = new HashSet<String>(value);
        storeSet(key, set);
    }
    public static void storeSet(String key, Set<String> value) {
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.putStringSet(key, value);
        prefsEditor.commit();
    }
    /**
     * Same effect as remove: a list is stored under a single key.
     */
    public static void removeList(String key) {
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.remove(key);
        prefsEditor.commit();
    }
    /**
     * An absent key yields an empty list, and each call returns a new ArrayList.
     */
    public static List<String> getList(String key) {
        Set<String> set = getSharedPref().getStringSet(key,new HashSet<String>());
        return new ArrayList<String>(set);
    }
    public static void storeInt(String key, int value){
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }
    public static void storeLong(String key, long value){
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
    }

    /**
     * The getters cannot tell a stored default from a missing key; use isContains when that
     * matters.
     */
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
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        prefsEditor.remove(key);
        prefsEditor.commit();
    }
    /**
     * The LinkedHashSet keeps the first occurrence of each element in deque order, but the
     * elements must be Strings for the set handed to the editor.
     */
    public static void storeDequeList(String key, Deque list) {
        SharedPreferences.Editor prefsEditor = getSharedPref().edit();
        Set<String> set = new LinkedHashSet<String>(new ArrayList<String>(list));
        prefsEditor.putStringSet(key,set);
        prefsEditor.commit();
    }

    public static boolean isContains(String key) {
        return getSharedPref().contains(key);
    }

    /**
     * All helpers share this one file. ApplicationCommon must already hold a context before any
     * helper is called.
     */
    private static SharedPreferences getSharedPref() {
        return ApplicationCommon.getContext().getSharedPreferences("NextGurukul", Context.MODE_PRIVATE);
    }
    /**
     * Removes every key in the file, list entries included, in one commit.
     */
    public static void clearAll()
    {
        SharedPreferences preferences = getSharedPref();
        preferences.edit().clear().commit();
    }

}
