/*
 * Implementations add their bytes to a MessageDigest; a UTF-8 charset is shared for encoding text.
 */
package ellazo;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface RequestKey {
    Charset CHARSET_UTF8 = Charset.forName("UTF-8");
 void updateDigest(MessageDigest digest) ;

 @Override
 boolean equals(Object obj);
 @Override
 int hashCode();

}
