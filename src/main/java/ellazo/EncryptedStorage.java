package ellazo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashSet;

/**
 * A named store whose string values are kept AES-GCM encrypted (Tink; its keyset is wrapped by the
 * Android keystore where the device has one) in the SharedPreferences file
 * "haf_enc_storage_<name>". Each value is bound to its key, so a value copied to another key does
 * not decrypt.
 */
public final class EncryptedStorage {
    public final SharedPreferences preferences;
    private final Aead aead;

    public EncryptedStorage(Context context, String name) throws GeneralSecurityException, IOException {
        AeadConfig.register();
        this.preferences = context.getSharedPreferences("haf_enc_storage_" + name, Context.MODE_PRIVATE);
        this.aead = new AndroidKeysetManager.Builder()
                .withSharedPref(context, "keyset", "haf_enc_keyset_" + name)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://haf_enc_master_key")
                .build()
                .getKeysetHandle()
                .getPrimitive(Aead.class);
    }

    /**
     * Returns null for a missing key, and also for a value that does not decrypt.
     */
    public String getString(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] plain = aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), key.getBytes(StandardCharsets.UTF_8));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            byte[] sealed = aead.encrypt(value.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
            preferences.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to encrypt " + key, e);
        }
    }

    /**
     * The stored value as bytes, Base64-decoded as written through {@link #preferences}; null for a
     * missing key.
     */
    public byte[] getBytes(String key) {
        String stored = preferences.getString(key, null);
        return stored == null ? null : Base64.decode(stored, Base64.NO_WRAP);
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public HashSet<String> getKeys() {
        return new HashSet<>(preferences.getAll().keySet());
    }
}
