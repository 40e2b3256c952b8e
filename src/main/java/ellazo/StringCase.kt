/*
 * Case helpers: wrapping a string as CaseInsensitiveString, and a lowercase that maps ASCII
 * letters by arithmetic.
 */
package ellazo

public fun String.wrap(): CaseInsensitiveString {
   return CaseInsensitiveString(this);
}

/**
 * Lowercases ASCII letters directly, keeps other ASCII characters and
 * lowercases everything else with [Character.toLowerCase].
 */
public fun toLowerChar(c: Char): Char {
   if (c !in 'A'..'Z')
      return if (c.code in 0..127) c else Character.toLowerCase(c);
   else
      return (c + 32)

}

public fun String.toLowerCase(): String {
   // Finds the first character that would change; if none does, the same string is returned
   // without copying.
   var index: Int = -1;
   for (i in this.indices) {
      val ch: Char = this[i];
      if (toLowerChar(ch) != ch) {
         index = i;
         break;
      }
   }

   if (index == -1) {
      return this;
   } else {
      val stringBuilder: StringBuilder = StringBuilder(this.length);
      // Copies the unchanged prefix, then lowercases the rest; "abC" copies "ab" and appends 'c'.
      stringBuilder.append(this, 0, index);
      val lastIndex = this.lastIndex;
      if (index <= lastIndex) {
         while (true) {
            val c: Char = toLowerChar(this[index]);
            stringBuilder.append(c);
            if (index == lastIndex) {
               break;
            }

            index++;
         }
      }

      return stringBuilder.toString();
   }
}
