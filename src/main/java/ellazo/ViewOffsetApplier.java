/*
 * Walks a view tree from a given group and adjusts each child whose string tag matches the
 * pattern. It shifts that child's margins, padding or translation by the four public offset
 * fields, on the sides named in the tag. The first time a child is touched, its original values
 * are saved in a view tag. Later calls start from those saved values, so a new set of offsets
 * replaces the previous shift rather than adding to it. Sides not named in the tag keep their
 * current values.
 */
package ellazo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.talnolor.android.map.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Applies offsets to the margins, padding or translation of child views whose tag names an
 * update type and the sides to change, e.g. "M|left|top".
 */
public final class ViewOffsetApplier {

    /**
     * The tag must be exactly one type letter followed by one or more "|side" parts, such as
     * "P|top|bottom". A tag of just "M", or one like "M|middle", does not match, and that child is
     * left alone.
     */
    public static final Pattern VIEW_ID_TAGS_REGEX = Pattern.compile("(T|M|P)(\\|(left|top|right|bottom))+");

    // the amount to offset in pixels
    public int leftOffset;
    public int topOffset;
    public int rightOffset;
    public int bottomOffset;

    public ViewOffsetApplier(@NonNull ViewGroup rootView) {
    }

    /**
     * depth counts levels below the group first passed in. Starting at 0, the children at depths 0
     * through 3 are processed, which is four levels of descendants, and the call at depth 4
     * returns at once.
     */
    public final void applyOffsets(@NonNull ViewGroup viewGroup, int depth) {
        // only descend a limited number of levels into the hierarchy
        if (depth > 3) return;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            Object tag = child.getTag();
            if (tag instanceof String && VIEW_ID_TAGS_REGEX.matcher((String) tag).matches()) {
                String configTagsString = (String) tag;
                // Splitting "M|left|top" gives "M", "left" and "top". Only the first piece is
                // used, since the sides are found by substring search below.
                String[] tags = configTagsString.split("\\|");

                final String rawType = tags[0];
                final UpdateType type = UpdateType.BY_CODE.get(rawType);

                if (type == null) {
                    throw new IllegalArgumentException(rawType);
                }

                // A side counts as named if its word appears anywhere in the tag, so naming a side
                // twice has no extra effect.
                boolean left = configTagsString.contains("left");
                boolean top = configTagsString.contains("top");
                boolean right = configTagsString.contains("right");
                boolean bottom = configTagsString.contains("bottom");

                if (type == UpdateType.Margin) {
                    // Original margins are saved only once, so the baseline stays the margins from
                    // before the first call.
                    if (child.getTag(R.id.tag_original_margins) == null) {
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams
                                    marginLayoutParams =
                                    (ViewGroup.MarginLayoutParams) layoutParams;
                            Insets childMargins = new Insets(marginLayoutParams.leftMargin,
                                    marginLayoutParams.topMargin,
                                    marginLayoutParams.rightMargin,
                                    marginLayoutParams.bottomMargin);
                            child.setTag(R.id.tag_original_margins, childMargins);
                        }
                    }
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    // A child whose layout params carry no margins is left unchanged.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams
                                lp =
                                (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        Object tag1 = child.getTag(R.id.tag_original_margins);
                        Insets originalMargins;
                        // If the tag holds some other object, the baseline is zero, and each named
                        // margin becomes the offset alone.
                        if (tag1 instanceof Insets) {
                            originalMargins = (Insets) tag1;
                        } else {
                            originalMargins = new Insets(0, 0, 0, 0);
                        }
                        // With a saved left margin of 8 and leftOffset 24, a tag naming left
                        // yields a left margin of 32 on every call, however often this runs.
                        lp.setMargins((left ? originalMargins.left + leftOffset: lp.leftMargin),
                                (top ? originalMargins.top + topOffset : lp.topMargin),
                                (right ? originalMargins.right+ rightOffset: lp.rightMargin),
                                (bottom ? originalMargins.bottom + bottomOffset : lp.bottomMargin));
                    }
                } else if (type == UpdateType.Padding) {
                    // Original padding is saved only once, on the first call, just as margins are.
                    if (child.getTag(R.id.tag_original_padding) == null) {
                        Insets
                                childPadding =
                                new Insets(child.getPaddingLeft(),
                                        child.getPaddingTop(),
                                        child.getPaddingRight(),
                                        child.getPaddingBottom());
                        child.setTag(R.id.tag_original_padding, childPadding);
                    }
                    final Object obj = child.getTag(R.id.tag_original_padding);
                    final Insets originalInsets =
                            obj instanceof Insets ? (Insets) obj : new Insets(0, 0, 0, 0);
                    // With a saved top padding of 4 and topOffset 10, a tag naming top sets the
                    // top padding to 14.
                    child.setPadding((left ? originalInsets.left + leftOffset : child.getPaddingLeft()),
                            (top ? originalInsets.top+ topOffset: child.getPaddingTop()),
                            (right ? originalInsets.right + rightOffset: child.getPaddingRight()),
                            (bottom ? originalInsets.bottom + bottomOffset : child.getPaddingBottom()));
                } else if (type == UpdateType.Translation) {
                    if (child.getTag(R.id.tag_original_translation) == null) {
                        // The cast truncates translation toward zero when it is saved, so 2.7 is
                        // kept as 2 and -2.7 as -2.
                        child.setTag(R.id.tag_original_translation, new Insets(
                                (int) child.getTranslationX(),
                                (int) child.getTranslationY(),
                                // right and bottom are not used for translation
                                0,
                                0));
                    }
                    final Object tagValue = child.getTag(R.id.tag_original_translation);
                    final Insets insets =
                            tagValue instanceof Insets ? (Insets) tagValue : new Insets(0, 0, 0, 0);
                    // Left drives X and top drives Y, so right or bottom in a translation tag has
                    // no effect.
                    child.setTranslationX(left ? insets.left + leftOffset : child.getTranslationX());
                    child.setTranslationY(top ? insets.top + topOffset : child.getTranslationY());
                } else {
                    throw new IllegalArgumentException("UpdateType not supported: " + type);
                }
            }

            // Recursion runs for every child group, tagged or not, so tags on deeper views still
            // apply when their parent has none.
            if (child instanceof ViewGroup) {
                applyOffsets((ViewGroup) child, 1 + depth);
            }
        }
    }

    public enum UpdateType {
        Margin("M"),

        Padding("P"),

        // using View.setTranslation methods
        Translation("T");

        /**
         * Maps each code letter to its constant, filled when the enum class loads, after all
         * constants exist.
         */
        public static final HashMap<String, UpdateType> BY_CODE = new HashMap<>();

        static {
            for (UpdateType type : UpdateType.values()) {
                BY_CODE.put(type.code, type);
            }
        }

        public final String code;

        UpdateType(String code) {
            this.code = code;
        }

        @NonNull
        @Override
        public final String toString() {
            return this.code;
        }
    }

    /**
     * A four-side holder used both as the saved baseline in view tags and as the zero fallback.
     * For translation, left holds X and top holds Y.
     */
    public static final class Insets {
        public final int left, top, right, bottom;

        public Insets(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
