package ellazo;

/**
 * Has no members; implementing it adds no behaviour.
 */
public interface Marker {

}
