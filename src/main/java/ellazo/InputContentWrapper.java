/*
 * Holds a platform InputContentInfo behind the InputContentApi interface. The nested
 * PlatformInputContent casts the given object and forwards permission requests to it.
 */
package ellazo;

import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper {
    public final InputContentApi impl;

    public static final class PlatformInputContent implements InputContentApi {
        public final InputContentInfo contentInfo;

        public PlatformInputContent(Object obj) {
            // The cast throws ClassCastException when the object is not an InputContentInfo.
            this.contentInfo = (InputContentInfo) obj;
        }

        public final Object getInputContentInfo() {
            return this.contentInfo;
        }

        public final void requestPermission() {
            this.contentInfo.requestPermission();
        }
    }

    public InputContentWrapper(PlatformInputContent platformInputContent) {
        this.impl = platformInputContent;
    }

    public interface InputContentApi {
    }
}
