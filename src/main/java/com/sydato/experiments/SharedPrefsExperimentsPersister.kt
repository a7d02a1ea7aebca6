/*
 * Stores experiment values in the private SharedPreferences file Experiments-Cache. hasBoolean
 * only checks that the key exists, not the stored type.
 */
package com.sydato.experiments

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsExperimentsPersister (context: Context): ExperimentsPersister {

    private val sharedPrefsName = "Experiments-Cache"
    private val prefs: SharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)

    override fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    override fun hasBoolean(key: String): Boolean {
        return prefs.contains(key)
    }

    override fun save(experiments: HashMap<String, Any>) {
        val edit = prefs.edit()
        experiments.forEach {
           // Each supported type goes into one shared editor. Values of any other type, such as
           // Double, fall to else, where return@forEach skips only that entry.
           when(it.value)  {
               is Boolean ->   edit.putBoolean(it.key, it.value as Boolean)
               is String -> edit.putString(it.key, it.value as String)
               is Int -> edit.putInt(it.key, it.value as Int)
               is Float -> edit.putFloat(it.key, it.value as Float)
               is Long -> edit.putLong(it.key, it.value as Long)
               else -> { return@forEach  } // Do nothing
           }
        }
        // apply writes the batch asynchronously, so it does not block the caller.
        edit.apply()
    }

}
