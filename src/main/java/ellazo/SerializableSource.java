/*
 * Abstract serializable source exposing booking information and a transform, serialized
 * polymorphically through OfferPolymorphicSerializer.
 */
package ellazo;

@SerializableWith(with = OfferPolymorphicSerializer.class)
public abstract class SerializableSource {
    /**
     * serializer() returns the shared polymorphic serializer instance, the same one the class
     * annotation names.
     */
    public static final Serializers Companion = new Serializers();

    public abstract BookingInformationDto<BookingProperties> getBookingInformation();

    public abstract Transform<Input, Output> getTransform();

    public static final class Serializers {

        public final TypeSerializer<SerializableSource> serializer() {
            return OfferPolymorphicSerializer.INSTANCE;
        }
    }
}
