/*
 * Extends Theme as a map from ThemeColor to a color Int and adds plain metadata fields: id, uuid,
 * name and two timestamp strings. Every overridden map member forwards to Theme unchanged, except
 * get.
 */
package com.sydato.common.chameleon

import android.graphics.Color

open class BaseAppTheme: Theme() {

    var id = 0
    var uuid: String? = null
    var name: String? = null
    var createdAt: String? = null
    var lastUpdated: String? = null

    override val entries: MutableSet<MutableMap.MutableEntry<ThemeColor, Int>>
        get() = super.entries

    override val keys: MutableSet<ThemeColor>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<Int>
        get() = super.values

    override fun containsKey(key: ThemeColor): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: Int): Boolean {
        return super.containsValue(value)
    }

    /**
     * A missing color returns Color.BLACK instead of null. The !! is reached only for keys that
     * are present. getOrDefault still uses its own default.
     */
    override fun get(key: ThemeColor): Int {
        return if (containsKey(key)) {
            super.get(key)!!
        } else {
            Color.BLACK
        }
    }

    override fun getOrDefault(key: ThemeColor, defaultValue: Int): Int {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: ThemeColor): Int? {
        return super.remove(key)
    }

    override fun remove(key: ThemeColor, value: Int): Boolean {
        return super.remove(key, value)
    }
}
