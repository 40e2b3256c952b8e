package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * [Text] is a delegate which can be used instead of a simple [String].
 * It allows lazily converting a resource to a String.
 */
sealed class Text {
    /**
     * Returns the [CharSequence] for this [Text].
     */
    abstract fun get(context: Context): CharSequence

    /**
     * Text which calls [Context.getString] with the given [resId] and [formatArgs].
     *
     * Example:
     * ```kotlin
     * FromResource(R.string.price_with_time, "12:00", "5,00 €")
     * ```
     *
     * @param resId Resource ID
     * @param formatArgs arguments for the format string. All ot them can bei either a
     * [String], [CharSequence] or another [Text]. If its a [Text], it will be converted
     * to a String by itself.
     */
    class FromResource(
        @StringRes private val resId: Int,
        vararg val formatArgs: Any
    ) : Text() {

        /**
         * Nested Text arguments are resolved first. Without this, the format string would print
         * the Text object's toString() and not its content.
         */
        override fun get(context: Context): String {
            val fullArgs = formatArgs.resolveTexts(context)
            // The format arguments must match the placeholders in the resource, in number and
            // order.
            return context.getString(resId, *fullArgs)
        }
    }

    /**
     * Text which calls [Resources.getQuantityString] with the given [quantity]
     * and [formatArgs].
     *
     * Example:
     * ```kotlin
     * FromPlurals(R.string.stops, 7, 7)
     * ```
     *
     * @param resId Resource ID
     * @param quantity used to choose the fitting variant for the current language.
     * @param formatArgs arguments for the format string. All ot them can bei either a
     * [String], [CharSequence] or another [Text]. If its a [Text], it will be converted
     * to a string by itself.
     */
    class FromPlurals(
        @PluralsRes private val resId: Int,
        private val quantity: Int,
        vararg val formatArgs: Any
    ) : Text() {

        override fun get(context: Context): String {
            val resources: Resources = context.resources
            val fullArgs = formatArgs.resolveTexts(context)
            // The quantity only selects the plural variant. The number to print still has to be
            // passed in formatArgs, which is why the example passes 7 twice.
            return resources.getQuantityString(resId, quantity, *fullArgs)
        }
    }

    /**
     * Simple text which just returns the given string.
     */
    class FromString(val raw: CharSequence) : Text() {

        /**
         * The context is ignored, so this returns the same instance every time.
         */
        override fun get(context: Context): CharSequence {
            return raw
        }
    }

    /**
     * [Text] which can be built from different sources.
     *
     * It uses other [Text] instances and can combine them to new [Text]s.
     * The default behaviour is that all output texts are just joined to one text.
     *
     * You can modify the concat-behaviour by changing the lambda
     *
     * @param parts which should be joined
     * @param transform A lambda which decides how the [parts] should be combined.
     */
    class Combine(
        vararg val parts: Text,
        val transform: (Context, List<CharSequence>) -> CharSequence =
            { _, joined -> joined.joinToString("") }
    ) : Text() {

        override fun get(context: Context): CharSequence {
            // Parts are resolved in array order. With an empty array, the default transform
            // returns "".
            val joined = parts.map { it.get(context) }
            // The transform receives the context so that it can resolve its own separator or other
            // resources.
            return transform(context, joined)
        }
    }

    companion object {
        /**
         * This method takes an array of any objects and checks if any of this objects
         * are a [Text]. If this is the case, it will be resolved with
         * [Text.get].
         *
         * @return A copy of the input array with all [Text]s replaced
         */
        @JvmStatic
        fun Array<out Any>.resolveTexts(context: Context): Array<out Any> {
            // Resolution recurses, so a FromResource argument that is itself a FromResource with
            // Text arguments is fully flattened. Non-Text values pass through unchanged and keep
            // their position. The result is a new array, and the receiver is left as it was.
            return map { if (it is Text) it.get(context) ?: it else it }.toTypedArray()
        }
    }
}

operator fun Text.plus(@StringRes resId: Int): Text = Text.Combine(this, Text.FromResource(resId))

operator fun Text.plus(other: Text): Text = Text.Combine(this, other)

operator fun Text.plus(other: CharSequence): Text = Text.Combine(this, Text.FromString(other))
