/*
 * Pooled keys for a cache looked up by a value together with a width and height. Key.obtain reuses
 * a pooled key when one is available and resets it, otherwise it makes a new one. Equality and
 * hashing combine all three parts.
 */
package ellazo;

import java.util.ArrayDeque;

public final class MultiKeyCache<A, B> {
    public final LruStore keyPool = new LruStore();

    public static final class Key<A> {
        public static final ArrayDeque POOL;
        public int height;
        public int width;
        public A value;

        static {
            char[] charTable = TextUtil.CHAR_TABLE;
            POOL = new ArrayDeque<>(0);
        }

        public static <A> Key<A> obtain(A value) {
            Key<A> key;
            ArrayDeque queue = POOL;
            // The pool is shared between threads, so only the poll is locked; creating a new key
            // happens outside the lock.
            synchronized (queue) {
                key = (Key) queue.poll();
            }
            if (key == null) {
                key = new Key<>();
            }
            key.value = value;
            // A reused key may still hold earlier dimensions, so width and height are reset to 0
            // on every obtain.
            key.width = 0;
            key.height = 0;
            return key;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            Key key = (Key) obj;
            return this.width == key.width && this.height == key.height && this.value.equals(key.value);
        }

        @Override
        public final int hashCode() {
            // Example: value hash 10, height 2 and width 3 give (2*31+3)*31 = 2015, plus 10 =
            // 2025.
            return this.value.hashCode() + (((this.height * 31) + this.width) * 31);
        }
    }
}
