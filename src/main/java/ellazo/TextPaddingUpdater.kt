package ellazo

import android.content.Context
import android.view.View
import android.view.View.OnLayoutChangeListener

import com.google.android.material.textfield.TextInputEditText

import de.talnolor.android.R

/**
 * Once the observed view has been laid out, reserves room for it at the end of the text field.
 */
class TextPaddingUpdater(private val editText: TextInputEditText, private val context: Context) : OnLayoutChangeListener {
   override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
      // Detaches itself first, so the padding is applied once, on the first layout only.
      view.removeOnLayoutChangeListener(this as OnLayoutChangeListener);
      // Right padding becomes the view's width plus haf_big; other sides keep their values.
      this.editText.setPadding(this.editText.getPaddingLeft(), this.editText.getPaddingTop(), view.getWidth() + this.context.getResources().getDimensionPixelSize(R.dimen.haf_big), this.editText.getPaddingBottom());
   }
}
