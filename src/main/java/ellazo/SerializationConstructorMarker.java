package ellazo;

/**
 * Final class with no fields or methods; its instances carry no state.
 */
public final class SerializationConstructorMarker {

}
