/*
 * Wraps a required charset name as a value: equals compares names case-sensitively, and toString
 * prints Encoding{name="…"}.
 */
package ellazo;

public final class CharsetName {
    public final String name;

    public CharsetName(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CharsetName)) {
            return false;
        }
        return name.equals(((CharsetName) obj).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, so this agrees with equals.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Encoding{name=\"");
        return AppendUtil.append(sb, name, "\"}");
    }
}
