package de.talnolor.utils

import android.content.Context
import android.text.Html
import de.talnolor.data.TalnolorMessage

/**
 * The texts of a message as the message slots show them: a message has a head (short title), a lead
 * (short text) and a text (long text); each form falls back to the next text the message has.
 */
object MessagingUtils {

    /** Returns the head shown beside the message's icon; the lead when it has no head. */
    @JvmStatic
    fun getMessageHeadForIconTag(message: TalnolorMessage): String? = message.head.orIfEmpty(message.lead)

    /** Returns the head shown as a title; the lead when it has no head. */
    @JvmStatic
    fun getMessageHeadForTitleTag(message: TalnolorMessage): String? = message.head.orIfEmpty(message.lead)

    /** Returns the head above a long text. */
    @JvmStatic
    fun getMessageHeadForLongTag(message: TalnolorMessage): String? = message.head

    /** Returns the long text below the head; the lead when it has none. */
    @JvmStatic
    fun getMessageLongForLongTag(message: TalnolorMessage): String? = getMessageLongText(message)

    /** Returns the long text of an attribute; its lead, else its head, when it has none. */
    @JvmStatic
    fun getMessageLongForAttributeTag(message: TalnolorMessage): String? =
        message.text.orIfEmpty(message.lead).orIfEmpty(message.head)

    /** Returns the head above a short text. */
    @JvmStatic
    fun getMessageHeadForShortTag(message: TalnolorMessage): String? = message.head

    /** Returns the short text below the head; the long text when it has none. */
    @JvmStatic
    fun getMessageShortForShortTag(message: TalnolorMessage): String? = message.lead.orIfEmpty(message.text)

    /** Returns the message's long text, else its lead. */
    @JvmStatic
    fun getMessageLongText(message: TalnolorMessage): String? = message.text.orIfEmpty(message.lead)

    /**
     * The text read out for a message: its head and long text, joined by ": " when both are there.
     * With [html] the long text is HTML (the server's long texts may carry markup) and only its text is
     * read.
     */
    @JvmStatic
    fun getMessageContentDescription(context: Context?, head: CharSequence?, longText: CharSequence?, html: Boolean): CharSequence {
        val text = if (html && longText != null) Html.fromHtml(longText.toString(), Html.FROM_HTML_MODE_LEGACY).toString().trim() else longText
        return listOf(head, text).filterNot { it.isNullOrEmpty() }.joinToString(": ")
    }

    private fun String?.orIfEmpty(other: String?): String? = if (isNullOrEmpty()) other else this
}
