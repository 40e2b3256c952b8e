/*
 * Wraps an optional TransformationMethod: its transformation runs first and the result then goes
 * through EmojiCompat once loading has finished. Focus changes are passed to the delegate when
 * there is one.
 */
package ellazo;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
	@Nullable
	public final TransformationMethod delegate;

	public EmojiTransformationMethod(@Nullable TransformationMethod delegate) {
		this.delegate = delegate;
	}

	@Override
	public final CharSequence getTransformation(CharSequence source, View view) {
		// In the layout editor the source is returned unchanged, skipping the delegate as well.
		if (view.isInEditMode()) {
			return source;
		}

		// Without a delegate the source text itself goes on to emoji processing.
		CharSequence next = delegate != null ? delegate.getTransformation(source, view) : source;

		// Emoji processing only once the emoji data has finished loading
		return next != null && EmojiCompat.get().getLoadState() == 1 ? EmojiCompat.get().f(0, next.length(), next) : next;
	}

	@Override
	public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
		if (delegate != null) {
			delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
		}
	}
}
