package ellazo;

/**
 * The "my train" screen ({@link MyTrainFragment}); it declares nothing of its own.
 */
public interface MyTrainView {
}
