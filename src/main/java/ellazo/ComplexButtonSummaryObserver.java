/*
 * Keeps a ComplexButton's summary in step with an observed Integer by finding that value in the
 * owner's optionValues and showing the label at the same index of optionLabels.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.ui.view.ComplexButton;

public final class ComplexButtonSummaryObserver implements Observer {
    public final ComplexButton button;
    public final Resources2 owner;

    public ComplexButtonSummaryObserver(Resources2 resources2, ComplexButton complexButton) {
        this.owner = resources2;
        this.button = complexButton;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        Resources2 resources2 = this.owner;
        if (num != null) {
            int i = -1;
            int i2 = 0;
            while (true) {
                Resources2 resources22 = resources2;
                if (i2 >= resources22.optionValues.length) {
                    break;
                }
                // The loop has no break on a match, so the last match wins: values {0, 5, 5} with
                // 5 give index 2; a null value or no match leaves the summary unchanged.
                if (resources22.optionValues[i2] == num.intValue()) {
                    i = i2;
                }
                i2++;
                resources2 = resources22;
            }
            if (i != -1) {
                this.button.setSummaryText(resources2.optionLabels[i]);
                return;
            }
            return;
        }
    }
}
