/*
 * A MappedTracker built from the Firebase tracker and an XML mapping node.
 */
package ellazo;

public class FirebaseTrackerEntry extends MappedTracker {
    public FirebaseTrackerEntry(FirebaseTrackerApi tracker, XmlNode mapping) {
        super(tracker, mapping);
    }
}
