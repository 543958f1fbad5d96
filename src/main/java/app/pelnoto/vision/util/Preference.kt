/*
 * A property delegated to Preference(name, default) reads and writes key name in the private
 * "vision_config" preferences file. The runtime type of default picks the getter, and the type of
 * the assigned value picks the putter. Only Long, Int, Boolean, Float and String pass; anything
 * else, including a null default or value, throws IllegalArgumentException. Writes are committed
 * with apply, so they finish asynchronously.
 */
package app.pelnoto.vision.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Property delegate backed by SharedPreferences; setContext must run before any read or write.
 */
class Preference<T>(private val name: String, private val default: T) {

    companion object {
        /**
         * Reading preference before setContext throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context

        val preference: SharedPreferences
            get() = context.getSharedPreferences("vision_config", Context.MODE_PRIVATE)

        fun setContext(context: Context) {
            // Keeps the application context, so no activity stays referenced by this static field.
            this.context = context.applicationContext
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = with(preference) {
        when (default) {
            is Long -> getLong(name, default)
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            is String -> getString(name, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(preference.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            is String -> putString(name, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }.apply()
    }
}
