package ellazo

import java.util.Collections
import kotlin.Unit

/**
 * A simple string values builder based on a case-insensitive map.
 *
 * @param initialCapacity - not used
 */
open class MutableHeaders(initialCapacity: Int) : HeaderCollection {
    val caseInsensitive = true
    /**
     * Names are matched ignoring case, so "Accept" and "accept" share one value list.
     */
    val values = CaseInsensitiveMap<MutableList<String>>()
    open fun checkName(name: String): Unit {}

    /**
     * Verify that new value can be added to this collection
     */
    open fun checkValue(value: String): Unit {}

    override fun names(): Set<String> {
        return this.values.keys
    }

    /**
     * Get all values associated with [name] or `null` if no such name present.
     */
    override fun getValues(name: String): List<String>? {
        return this.values.get(name)
    }

    override fun contains(name: String): Boolean {
        return this.values.containsKey(name)
    }

    override fun isEmpty(): Boolean {
        return this.values.isEmpty()
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet(this.values.entries)
    }

    override fun isClosed(): Boolean {
        // This reports the case-insensitivity flag, which is always true here.
        return this.caseInsensitive
    }

    fun append(name: String, value: String): Unit {
        this.checkValue(value)
        this.valuesFor(name).add(value)
    }

    fun valuesFor(name: String): MutableList<String> {
        // checkName runs only when a name is first added. Later appends under an existing name, or
        // the same name in another case, skip it.
        return this.values.getOrPut(name) {
            checkName(name)
            mutableListOf()
        }
    }

    /**
     * Sets a [value] for the specified [name]. All previous [values] are removed.
     */
    operator fun set(name: String, value: String): Unit {
        this.checkValue(value)
        // The value is checked before the list is fetched, so a rejected value leaves the existing
        // values untouched.
        val list = this.valuesFor(name)
        list.clear()
        list += value
    }

    /**
     * Get first value associated with [name].
     */
    operator fun get(name: String): String? {
        // Returns null both for an absent name and for a name whose list is empty.
        return this.getValues(name)?.firstOrNull()
    }

    /**
     * Append all [stringValues] values to this collection with the specified [name].
     */
    fun appendAll(stringValues: CustomInterface): Unit {
        stringValues.forEach { name, values ->
            add(name, values)
        }
    }

    /**
     * Remove all values for particular [name].
     */
    fun remove(name: String): Unit {
        this.values.remove(name)
    }

    /**
     * Each value is checked just before it is added. A failure partway keeps the earlier values,
     * and an empty iterable still creates an empty entry for the name.
     */
    override fun add(name: String, values: Iterable<String>): Unit {
        val list = this.valuesFor(name)
        values.forEach {value->
            this.checkValue(value)
            list.add(value)
        }
    }

    /**
     * Clear the map.
     */
    override fun clear(): Unit {
        this.values.clear()
    }
}
