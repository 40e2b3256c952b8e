/*
 * Compares a token entry's expiry time against the current time plus a one-hour window.
 */
package ellazo;

import kotlin.time.TimeSource;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long TOKEN_VALIDITY_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches the whole input only: the letter A followed by exactly 38 word characters or
     * hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;
    public final TimeSource clock;

    public TokenValidator(TimeSource clock) {
        this.clock = clock;
    }

    // Also true when the token is missing or expires within the next hour
    public final boolean isStillValid(TokenEntry entry) {
        if (TextUtils.isEmpty(entry.authToken)) {
            return true;
        }
        long creationTime = entry.creationTime;
        long expiresIn = entry.expiresIn;
        // All values are in seconds: expiry is creation time plus lifetime. For example, creation
        // 1000 and lifetime 1800 give 2800; with now at 2000 the bound is 5600, and 2800 < 5600
        // yields true.
        return expiresIn + creationTime < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TOKEN_VALIDITY_SECONDS;
    }
}
