/*
 * Saved request profile identified by a content hash and ordered by creation time. The first
 * constructor copies the given params, stamps the current time and serializes the profile. It then
 * stores the Base64 of the serialized text's SHA-1 digest as the id, or its MD5 digest if SHA-1 is
 * unavailable. The second constructor restores all four fields exactly as given. Equality and hash
 * code use only the id, while compareTo uses only the timestamp, so two profiles with equal
 * timestamps compare as 0 even when their ids differ.
 */
package ellazo;

import android.util.Log;

import de.talnolor.utils.ByteArrayTools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Profile implements Comparable {
    public final String id;
    public String name;
    public RequestParams2 profileData;
    public final long timestamp;

    public Profile(RequestParams2 requestParams2) {
        this.name = "";
        this.timestamp = System.currentTimeMillis();
        this.profileData = new RequestParams2(requestParams2, 351);
        // The serialized text is taken after name, timestamp and params are set, while id is still
        // unassigned.
        String serialize = new ProfileJsonSerializer().serialize(this);
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e("ProfileStorage", "Error while generating ID! Falling back to MD5...");
            try {
                instance = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e2) {
                Log.e("ProfileStorage", "Error while generating ID! No Fallback left!");
                // The thrown exception carries the SHA-1 failure as its cause, not the MD5 one.
                throw new RuntimeException(e);
            }
        }
        instance.reset();
        this.id = ByteArrayTools.encodeBase64(instance.digest(ByteArrayTools.codeStringToByteArray(serialize)));
    }

    @Override
    public int compareTo(Object obj) {
        return Long.compare(this.timestamp, ((Profile) obj).timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Profile) && this.id.equals(((Profile) obj).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestProfile{name='");
        sb.append(this.name);
        sb.append("', id='");
        return AppendUtil.appendAndBuild(sb, this.id, "'}");
    }

    public Profile(String str, String str2, RequestParams2 requestParams2, long j) {
        this.id = str;
        this.name = str2;
        this.profileData = requestParams2;
        this.timestamp = j;
    }
}
