package ellazo;

/**
 * Opens the encrypted preference store named "website_data" once, when the object is constructed.
 */
public final class WebsiteDataHolder {

    public final EncryptedStorage websiteData;

    public WebsiteDataHolder() {
        websiteData = PreferenceStore.openEncryptedPrefs("website_data");
    }

}
