package ellazo;

/**
 * The Firebase tracker behind its mapping.
 */
public class FirebaseTrackerEntry extends MappedTracker {
    public FirebaseTrackerEntry(FirebaseTrackerApi tracker, XmlNode mapping) {
        super(tracker, mapping);
    }
}
