/*
 * Wraps text in Unicode marks and embedding controls so it keeps its own direction inside a
 * left-to-right or right-to-left context. unicodeWrap asks a heuristic for the text's direction
 * and may add a leading mark based on the entry direction. It embeds the text when its direction
 * differs from the context and adds a trailing mark based on the exit direction. getEntryDirection
 * and getExitDirection walk the text with TextScanner while tracking embedding levels, returning
 * -1 for left-to-right, 1 for right-to-left, and 0 when undetermined.
 */
package ellazo;

import android.text.SpannableStringBuilder;

public final class TextDirectionFormatter
{


    /**
     * Bit value 2 turns on the leading mark in unicodeWrap; both static instances set it.
     */
    public final int flags;

    /**
     * Direction of the surrounding context that unicodeWrap adjusts the text for.
     */
    public final boolean isRtl;

    public final BidiHeuristic heuristic;
    public static final String ltrMark;
    public static final String rtlMark;


    public static final TextDirectionFormatter ltr;
    public static final TextDirectionFormatter rtl;

    static {

        BidiPolicy.BidiPolicyFlags defaultPolicy = BidiPolicy.FIRSTSTRONG_LTR;
        // U+200E and U+200F are the left-to-right and right-to-left marks used before and after
        // wrapped text.
        ltrMark = Character.toString('\u200e');
        rtlMark = Character.toString('\u200f');
        ltr = new TextDirectionFormatter( false, 2, defaultPolicy);
        rtl = new TextDirectionFormatter( true, 2, defaultPolicy);


    }

    public TextDirectionFormatter(boolean isRtl, int n, BidiPolicy.BidiPolicyFlags bidiPolicyFlags) {
        this.isRtl = isRtl;
        this.flags = n;
        this.heuristic = bidiPolicyFlags;
    }

    // Directionality codes: 0 = L, 1/2 = R/AL, 9 = BN, 14/15 = LRE/LRO, 16/17 = RLE/RLO, 18 = PDF.
    public static int getEntryDirection(CharSequence charSequence) {
        // Scans forward. At level 0, neutrals and BN are skipped and the first L or R/AL returns
        // at once, so "123 abc" returns -1 at 'a'. Inside an embedding, any other character stops
        // the scan and records its level in firstLevel.
        TextScanner scanner = new TextScanner( charSequence);
        scanner.index = 0;
        int firstLevel = 0;
        int levelDirection = 0;
        int level = 0;
        while (scanner.index < scanner.length && firstLevel == 0) {
            switch (scanner.nextDirection()) {
                case 0:
                    if (level == 0) {
                        return -1;
                    }
                    firstLevel = level;
                    break;
                case 1:
                case 2:
                    if (level == 0) {
                        return 1;
                    }
                    firstLevel = level;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    level++;
                    levelDirection = -1;
                    break;
                case 16:
                case 17:
                    level++;
                    levelDirection = 1;
                    break;
                case 18:
                    level--;
                    levelDirection = 0;
                    break;
                default:
                    firstLevel = level;
                    break;
            }
        }
        // Reached for empty or all-neutral text with no content inside an embedding.
        if (firstLevel == 0) {
            return 0;
        }
        // If the last control seen opened an embedding, that embedding holds the found character.
        if (levelDirection != 0) {
            return levelDirection;
        }
        // Walk back to find the embedding that opened the first non-empty level.
        while (scanner.index > 0) {
            // For RLE LRE PDF 'x', the forward scan ends at level 1 with levelDirection 0. Walking
            // back, PDF raises level to 2, LRE lowers it to 1 without matching, and RLE matches
            // level 1 and returns 1.
            switch (scanner.previousDirection()) {
                case 14:
                case 15:
                    if (firstLevel == level) {
                        return -1;
                    }
                    level--;
                    break;
                case 16:
                case 17:
                    if (firstLevel == level) {
                        return 1;
                    }
                    level--;
                    break;
                case 18:
                    level++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    public static int getExitDirection(CharSequence charSequence) {
        // Scans backward from the end, where PDF raises the level because it closes an embedding.
        // lastLevel keeps the level of the last content inside an embedding, and the opening
        // control at that level decides. For "abc" RLE alef PDF: PDF gives level 1, alef sets
        // lastLevel 1, and RLE returns 1.
        TextScanner scanner = new TextScanner( charSequence);
        scanner.index = scanner.length;
        int lastLevel = 0;
        int level = 0;
        while ( scanner.index > 0) {
            switch (scanner.previousDirection()) {
                case 0:
                    if (level == 0) {
                        return -1;
                    }
                    if (lastLevel == 0) {
                        lastLevel = level;
                    }
                    break;
                case 1:
                case 2:
                    if (level == 0) {
                        return 1;
                    }
                    if (lastLevel == 0) {
                        lastLevel = level;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastLevel == level) {
                        return -1;
                    }
                    level--;
                    break;
                case 16:
                case 17:
                    if (lastLevel == level) {
                        return 1;
                    }
                    level--;
                    break;
                case 18:
                    level++;
                    break;
                default:
                    if (lastLevel == 0) {
                        lastLevel = level;
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Returns null for null input. The heuristic is cast to StrongBidiPolicy without a check, so
     * any other type throws ClassCastException.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, BidiHeuristic bidiHeuristic) {
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        boolean textIsRtl = ((BidiPolicy.StrongBidiPolicy) bidiHeuristic).isRtl(length, charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean resetDirection = (this.flags & 2) != 0;

        String endMark = rtlMark;
        String ltrMark1 = ltrMark;
        boolean rtlContext = this.isRtl;
        // In a left-to-right context an LRM is added when the start reads right-to-left or the
        // entry direction is 1. In a right-to-left context an RLM is added when the start does not
        // read right-to-left or the entry direction is -1.
        if (resetDirection) {
            boolean startIsRtl = (textIsRtl ? BidiPolicy.RTL : BidiPolicy.LTR).isRtl(charSequence.length(), charSequence);
            spannableStringBuilder.append(!rtlContext && (startIsRtl || getEntryDirection(charSequence) == 1) ? ltrMark1
                    : rtlContext && (!startIsRtl || getEntryDirection(charSequence) == -1) ? rtlMark : "");
        }
        // Text whose direction differs from the context goes inside RLE (U+202B) or LRE (U+202A)
        // and is closed with PDF (U+202C).
        if (textIsRtl != rtlContext) {
            String string3 = textIsRtl ? "\u202b" : "\u202a";
            spannableStringBuilder.append(string3);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }

        boolean endIsRtl = (textIsRtl ? BidiPolicy.RTL : BidiPolicy.LTR).isRtl(charSequence.length(), charSequence);
        // The trailing mark starts as RLM. A left-to-right context gets LRM when the text reads
        // right-to-left or exits with 1, and nothing otherwise. A right-to-left context gets
        // nothing only when the text reads right-to-left and does not exit with -1.
        if (!rtlContext && (endIsRtl || getExitDirection(charSequence) == 1)) {
            endMark = ltrMark1;
        } else if (!rtlContext || endIsRtl && getExitDirection(charSequence) != -1) {
            endMark = "";
        }
        spannableStringBuilder.append(endMark);
        return spannableStringBuilder;
    }

    /**
     * Cursor that returns the directionality of each code point, moving forward or backward, with
     * a surrogate pair taken as one step.
     */
    public
    static final class TextScanner
    {
        public int index;
        public char lastChar;
        public final int length;
        public final CharSequence text;
        /**
         * Caches Character.getDirectionality for every char below U+0700; higher chars are looked
         * up directly.
         */
        public static final byte[] directionTable;

        static {
            int n;
            directionTable = new byte[1792];
            for ( n = 0; n < 1792; ++n) {
                directionTable[n] = Character.getDirectionality( n);
            }
        }

        public TextScanner(CharSequence charSequence) {
            this.text = charSequence;
            this.length = this.text.length();
        }

        /**
         * Requires index < length. A surrogate pair advances index by 2, while a lone high
         * surrogate advances by 1.
         */
        public final byte nextDirection() {
            char c;
            int position = this.index;
            this.lastChar = c = this.text.charAt(position);
            if (Character.isHighSurrogate(c)) {
                int codePoint = Character.codePointAt(this.text, this.index);
                this.index += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            ++this.index;
            c = this.lastChar;
            return (byte)(c < '\u0700' ? directionTable[c] : Character.getDirectionality(c));
        }

        /**
         * Requires index > 0. It works like nextDirection in reverse, joining a low surrogate with
         * the char before it.
         */
        public final byte previousDirection() {
            char c;
            int position = this.index;
            this.lastChar = c = this.text.charAt(position - 1);
            if (Character.isLowSurrogate(c)) {
                int codePoint = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            --this.index;
            c = this.lastChar;
            return (byte)(c < '\u0700' ? directionTable[c] : Character.getDirectionality(c));
        }
    }
}
