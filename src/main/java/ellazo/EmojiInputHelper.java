/*
 * Adds emoji processing to, or removes it from, a TextView's input filters and transformation
 * method. The constructor always installs a DisabledHelper, which checks
 * EmojiCompat.isConfigured() on each call and forwards to an EnabledHelper only once it is true.
 * The EnabledHelper holds the enabled flag and the single EmojiTextInputFilter instance for the
 * view. Before configuration, setEnabled only stores the flag, so a later forwarded call applies
 * the stored state. EnabledHelper.setEnabled first rewraps the transformation method and then
 * refilters the view's current filters, so both match the new flag.
 */
package ellazo;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Adds emoji processing to the input filters and the transformation method of a
 * {@link TextView}, as long as emoji support has been configured.
 */
public final class EmojiInputHelper {

    /**
     * Set only in the constructor, to a DisabledHelper that wraps an EnabledHelper for the same
     * view.
     */
    public final HelperBase helper;

    public EmojiInputHelper(TextView textView) {
        // Rejects null here, so the failure does not surface later inside a helper call on the
        // view.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        helper = new DisabledHelper(textView);
    }

    /**
     * Common type for the two helpers; both subclasses override every one of these methods, so
     * these bodies are never reached through them.
     */
    public static class HelperBase {

        public InputFilter[] filterInputs(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void setAllCaps(boolean allCaps) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class EnabledHelper extends HelperBase {

        /**
         * One filter instance per helper; filterInputs compares against it by identity, so
         * replacing it would let duplicates build up.
         */
        public final EmojiTextInputFilter inputFilter;

        public final TextView textView;
        /**
         * Starts true; DisabledHelper writes it directly while EmojiCompat is not yet configured.
         */
        public boolean enabled;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.inputFilter = new EmojiTextInputFilter(textView);
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] filters) {
            // When disabled, every EmojiTextInputFilter is removed, matched by type, not only this
            // helper's own instance.
            if (!enabled) {
                SparseArray<EmojiTextInputFilter> emojiInputFilterIndices = null;
                for (int i = 0; i < filters.length; i++) {
                    final InputFilter filter = filters[i];
                    if (filter instanceof EmojiTextInputFilter) {
                        if (emojiInputFilterIndices == null) {
                            // lazy init since this will almost always be null.
                            emojiInputFilterIndices = new SparseArray<>(1);
                        }
                        // Keys are array positions, so the copy loop below can test each index
                        // with indexOfKey.
                        emojiInputFilterIndices.put(i, (EmojiTextInputFilter) filter);
                    }
                }
                if (emojiInputFilterIndices == null) {
                    return filters; // no emoji input filter found
                }

                // count is always at least 1
                final int emojiFilterCount = emojiInputFilterIndices.size();
                final int oldSize = filters.length;
                // For example, 4 filters with emoji filters at 1 and 3 give newSize 2, and the
                // loop copies indices 0 and 2 in order.
                final int newSize = oldSize - emojiFilterCount;
                final InputFilter[] result = new InputFilter[newSize];
                for (int in = 0, out = 0; in < oldSize; in++) {
                    // A negative indexOfKey means this position held no emoji filter, so it is
                    // kept.
                    if (emojiInputFilterIndices.indexOfKey(in) < 0) {
                        result[out] = filters[in];
                        out++;
                    }
                }
                return result;
            } else {
                // When enabled, the own filter is added once at the end: [a, b] becomes [a, b,
                // filter], and a second call finds it and returns the array unchanged.
                final int length = filters.length;
                for (int i = 0; i < length; i++) {
                    if (filters[i] == inputFilter) {
                        return filters; // already in the array, do not add
                    }
                }

                final InputFilter[] newArray = new InputFilter[length + 1];
                System.arraycopy(filters, 0, newArray, 0, length);
                newArray[length] = inputFilter;
                return newArray;
            }
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // The flag is stored before both calls because wrapTransformationMethod and
            // filterInputs each read it to decide whether to add or remove.
            textView.setTransformationMethod(
                    wrapTransformationMethod(textView.getTransformationMethod()));
            textView.setFilters(filterInputs(textView.getFilters()));
        }

        @Override
        public void setAllCaps(boolean allCaps) {
            // Turning all caps on rewraps the transformation method; the enabled flag is left as is.
            if (allCaps) {
                textView.setTransformationMethod(
                        wrapTransformationMethod(textView.getTransformationMethod()));
            }
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            // Password methods and methods that are already emoji wrappers are returned as they
            // are, so repeated calls never nest wrappers.
            if (enabled) {
                return (transformationMethod instanceof EmojiTextTransformation
                        || transformationMethod instanceof PasswordTransformationMethod)
                        ? transformationMethod : new EmojiTextTransformation(transformationMethod);
            } else {
                // When disabled, one emoji wrapper is removed by returning the method it wraps;
                // any other method passes through.
                return (transformationMethod instanceof EmojiTextTransformation)
                        ? ((EmojiTextTransformation) transformationMethod).original
                        : transformationMethod;
            }
        }
    }

    public static final class DisabledHelper extends HelperBase {
        // Only used once emoji support has been configured.
        public final EnabledHelper enabledHelper;

        public DisabledHelper(TextView textView) {
            enabledHelper = new EnabledHelper(textView);
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] filters) {
            // Without a configured EmojiCompat the filters come back unchanged.
            if (!EmojiCompat.isConfigured()) {
                return filters;
            }
            return enabledHelper.filterInputs(filters);
        }

        @Override
        public boolean isEnabled() {
            // Reads the flag directly, so it reports the stored state even before EmojiCompat is
            // configured.
            return enabledHelper.enabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            if (!EmojiCompat.isConfigured()) {
                // Only the flag is recorded; the view is left untouched, and a later forwarded
                // call uses the stored value.
                enabledHelper.enabled = enabled;
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }

        @Override
        public void setAllCaps(boolean allCaps) {
            if (!EmojiCompat.isConfigured()) {
                return;
            }
            enabledHelper.setAllCaps(allCaps);
        }

        @Override
        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (!EmojiCompat.isConfigured()) {
                return transformationMethod;
            }
            return enabledHelper.wrapTransformationMethod(transformationMethod);
        }
    }
}
