/*
 * A yes/no question dialog built from string resource ids. The title is required, while the
 * question, yes and no labels default to the hint, yes and no strings. show suspends on the alert
 * helper and returns the answer. showWithListener builds an AlertDialog in which a single
 * YesOrNoClickListener handles both buttons and cancelling.
 */
package ellazo

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert

@Suppress("unused")
internal class YesOrNoDialog(
    private val context: Context,
    titleId: Int,
    questionId: Int = R.string.haf_hint,
    yesLabelId: Int = R.string.haf_yes,
    noLabelId: Int = R.string.haf_no
) {
    /**
     * All strings are resolved once, here in the constructor, so an invalid resource id throws
     * when the dialog object is created, not when it is shown.
     */
    private val title: String = context.getString(titleId)
    private val question: String = context.getString(questionId)
    private val flags: Int = 0
    private val yesLabel: String = context.getString(yesLabelId)
    private val noLabel: String = context.getString(noLabelId)

    suspend fun show(): Boolean {
        val result = alert(
            context, Text.FromString(title), Text.FromString(question),
            null, Text.FromString(yesLabel), null,
            Text.FromString(noLabel)
        )
        // Only a positive result gives true. Every other DialogResult gives false.
        return result === DialogResult.POSITIVE
    }

    fun showWithListener(yesOrNoListener: YesOrNoListener) {
        val listener: YesOrNoClickListener =
            YesOrNoClickListener(yesOrNoListener, this)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(question)
        builder.setPositiveButton(yesLabel, listener)
        builder.setNegativeButton(noLabel, listener)
        // The same listener object also handles cancelling, for example by the back button.
        builder.setOnCancelListener(listener)
        builder.create().show()
    }


    class YesOrNoClickListener(
        private val yesOrNoListener: YesOrNoListener,
        private val yesOrNoDialog: YesOrNoDialog
    ) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        /**
         * A CancelableYesOrNoListener is told about the cancel itself. Any other listener receives
         * it as a neutral click, which onClick reports as false.
         */
        override fun onCancel(dialog: DialogInterface) {
            if (yesOrNoListener is CancelableYesOrNoListener) {
                yesOrNoListener.onCancel()
            } else {
                onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
            }
        }

        /**
         * Any button other than the positive one reports false, including the negative and the
         * neutral button.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            yesOrNoListener.onYesOrNo(
                which == DialogInterface.BUTTON_POSITIVE
            )
        }

    }

}
