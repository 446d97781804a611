/*
 * Wraps the app's default SharedPreferences, reached through App.instance on every call, with
 * typed getters and putters keyed by plain strings. Each put builds a fresh editor and commits
 * synchronously, so the value is stored when the call returns.
 */
package com.talvonix.talvonix.utils

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvonix.talvonix.App
import java.lang.reflect.Type
import java.util.ArrayList

object AppPreferences {

    val appPrefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(App.instance)

    val appPrefEditor: SharedPreferences.Editor
        get() = appPrefs.edit()

    /**
     * Reading a key that holds a value of another type throws ClassCastException, as with every
     * getter here.
     */
    fun getBoolean(aKey: String, aDef: Boolean): Boolean {
        return appPrefs.getBoolean(aKey, aDef)
    }

    fun getInt(aKey: String, aDef: Int): Int {
        return appPrefs.getInt(aKey, aDef)
    }
    /**
     * A missing or empty value gives a new empty list; otherwise the stored JSON array is parsed,
     * e.g. ["a","b"] gives two entries.
     */
    fun getAdditionalPermissions(): ArrayList<String>{
        if(getString("additional_permissions","").isNotEmpty()){
            val type: Type = object : TypeToken<ArrayList<String>>() {}.type
           return Gson().fromJson(getString("additional_permissions",""), type)

        }else{
            return arrayListOf()
        }

    }


    fun getString(aKey: String, aDef: String): String {
        val s = appPrefs.getString(aKey, aDef)
        return s ?: ""
    }

    fun putBoolean(aKey: String, aVal: Boolean) {
        val editor = appPrefEditor
        editor.putBoolean(aKey, aVal)
        editor.commit()
    }

    fun putInt(aKey: String, aVal: Int) {
        val editor = appPrefEditor
        editor.putInt(aKey, aVal)
        editor.commit()
    }

    fun putString(aKey: String, aVal: String) {
        val editor = appPrefEditor
        editor.putString(aKey, aVal)
        editor.commit()
    }

    fun clearAll() {
        val editor = appPrefEditor
        editor.clear()
        editor.commit()
    }


}
