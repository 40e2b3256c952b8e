/*
 * Three outcomes, each with an integer code. BY_CODE maps each code back to its constant and is
 * filled once, when the enum class initializes.
 */
package ellazo;

import android.util.SparseArray;

public enum MessageType {
    SUCCESS(0),
    FAIL(1),
    NOT_NEEDED(2);
    
    public static final SparseArray<MessageType> BY_CODE = new SparseArray<>();
    public final int code;

    static {
        for (MessageType messageType : values()) {
            BY_CODE.put(messageType.code, messageType);
        }
    }

    MessageType(int code) {
        this.code = code;
    }
}
