package ellazo;

/**
 * Something that describes a subject's realtime messages in words (a location cell's
 * descriptionProvider): the text read out for accessibility.
 */
public interface EventProvider {
    CharSequence getDescription();
}
