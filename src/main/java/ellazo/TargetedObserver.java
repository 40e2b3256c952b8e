/*
 * A single LiveData observer that acts on its target according to kind. Kind 0 submits a read-only
 * view of a list to a message adapter. Any other value shows or hides a view holder's image and
 * sets the bitmap.
 */
package ellazo;

import androidx.lifecycle.Observer;
import android.graphics.Bitmap;
import android.widget.ImageView;

import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

public final class TargetedObserver implements Observer {

    public final int kind;
    public final Object target;

    public TargetedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // The target and the value are cast according to kind, so a kind that does not match its
        // target fails with ClassCastException.
        switch (kind) {
            case 0:
                MessageListAdapter adapter = (MessageListAdapter) target;
                List list = (List) value;
                adapter.submitList(Collections.unmodifiableList(list));
                break;
            default:
                BitmapViewHolder viewHolder = (BitmapViewHolder) target;
                Bitmap bitmap = (Bitmap) value;
                // A null bitmap hides the image view and leaves its previous image in place.
                ViewUtils.setVisible(viewHolder.imageView, bitmap != null);
                if (bitmap != null) {
                    ImageView imageView = viewHolder.imageView;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }
}
