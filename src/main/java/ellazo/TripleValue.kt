/*
 * Serializable value holder for three values, compared and hashed by all three components and
 * printed as a parenthesised tuple.
 */
package ellazo

import java.io.Serializable

class TripleValue<A,B,C>(val first:A,val second:B,val third:C) : Serializable {
    /**
     * Two triples are equal only if first, second and third are each equal by ==, which treats two
     * nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is TripleValue<*,*,*>) {
            return false;
        }

        if(first != other.first) {
            return false;
        }

        if(second != other.second) {
            return false;
        }

        if(third != other.third) {
            return false;
        }

        return true;
    }

    override fun hashCode(): Int {
        // Null components count as 0, so hashes 1, 2 and 3 combine to 1 → 31+2 = 33 → 33*31+3 =
        // 1026.
        var result = first?.hashCode() ?: 0;
        result = 31 * result + (second?.hashCode() ?: 0);
        result = 31 * result + (third?.hashCode() ?: 0);
        return result;
    }

    override fun toString(): String {
        return "($first, $second, $third)";
    }


}
