/*
 * Wraps a KeyListener and routes the delete and forward-delete keys through an androidx.emoji2
 * helper first. When the helper reports the key as handled, the meta state is adjusted and the
 * delegate never sees the key. Every other key, and every other callback, goes straight to the
 * delegate.
 */
package ellazo;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener
        implements KeyListener {

    public final KeyListener delegate;
    public final MetaKeyState metaKeyState;

    public EmojiKeyListener(
            KeyListener listener) {
        super();
        MetaKeyState metaState = new MetaKeyState();
        this.delegate = listener;
        this.metaKeyState = metaState;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean result;
        boolean handled = false;
        Object emojiState = androidx.emoji2.text.d.i;

        // 67 is the delete key, 112 the forward delete key
        if (keyCode != 67) {
            if (keyCode != 112) {
                result = false;
            } else {
                result = androidx.emoji2.text.f.a(text, event, true);
            }
        } else {
            result = androidx.emoji2.text.f.a(text, event, false);
        }

        if (result) {
            // Resets one-shot meta state, such as a released shift, as a normal key press would,
            // because the delegate that would otherwise do this is skipped.
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            handled = true;
        }

        // The delegate is consulted only when the helper did not handle the key, so a consumed
        // delete is not applied a second time.
        return handled || this.delegate.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, text, keyCode, event);
    }

    /**
     * Has no members; each listener creates one instance, but it holds no state.
     */
    public static final class MetaKeyState {
    }
}
