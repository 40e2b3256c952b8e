/*
 * Adapts a RequestInputField to a (CharSequence) -> Unit function, so invoking it sets the field's
 * text to the given value.
 */
package ellazo

import de.talnolor.ui.draganddrop.view.RequestInputField
import kotlin.Unit

public class InputFieldTextBinder(
  public val inputField: RequestInputField,
) : Function1<CharSequence, Unit> {
  public override operator fun invoke(value: CharSequence): Unit = inputField.setText(value)
}
