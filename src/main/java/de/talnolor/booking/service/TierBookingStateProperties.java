/*
 * Holds eight nullable values (battery level, start and end times, start and end locations,
 * vehicle code, licence plate and rental id) and converts them to and from any
 * kotlinx.serialization format. The nested $serializer fixes each element's name and index in one
 * shared static descriptor. serialize writes the superclass part first and then each field that is
 * non-null. deserialize gathers fields into locals and records each index it sees as a bit in a
 * mask, which the mask constructor uses to decide which arguments to keep. Every element is
 * optional, so an empty input object yields an instance with all fields null.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rental.RentalProperties;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class TierBookingStateProperties
  extends BookingStateResponseProperties
  implements RentalProperties
{
  /**
   * Single shared companion; it is built through the marker constructor, whose argument is
   * ignored, and only hands out the serializer singleton.
   */
  public static final Companion Companion = new Companion(null);
  public final Integer batteryLevel;
  /**
   * Read and written under the serial name startedAt, not startTime.
   */
  public final String startTime;
  /**
   * Read and written under the serial name endedAt, not endTime.
   */
  public final String endTime;
  public final GeoLocation startLocation;
  public final GeoLocation endLocation;
  public final Integer vehicleCode;
  public final String licensePlate;
  public final String rentalId;
  
  /**
   * Used by deserialize: bit n of mask says element index n was present, from 0x1 for batteryLevel
   * up to 0x80 for rentalId, matching the descriptor order. For example, input holding only
   * batteryLevel and rentalId gives mask 0x81 (129), so those two arguments are kept and the other
   * six fields become null.
   */
  public TierBookingStateProperties(int mask, Integer batteryLevel, String startTime, String endTime, GeoLocation startLocation, GeoLocation endLocation, Integer vehicleCode, String licensePlate,
      String rentalId)
  {
    super(mask);
    if ((mask & 0x0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
      throw null;
    }
    // A cleared bit means the element was absent, and the field is null whatever argument was
    // passed; the same rule repeats for each bit below.
    if ((mask & 0x1) != 0) {
      this.batteryLevel = batteryLevel;
    } else {
      this.batteryLevel = null;
    }
    if ((mask & 0x2) != 0) {
      this.startTime = startTime;
    } else {
      this.startTime = null;
    }
    if ((mask & 0x4) != 0) {
      this.endTime = endTime;
    } else {
      this.endTime = null;
    }
    if ((mask & 0x8) != 0) {
      this.startLocation = startLocation;
    } else {
      this.startLocation = null;
    }
    if ((mask & 0x10) != 0) {
      this.endLocation = endLocation;
    } else {
      this.endLocation = null;
    }
    if ((mask & 0x20) != 0) {
      this.vehicleCode = vehicleCode;
    } else {
      this.vehicleCode = null;
    }
    if ((mask & 0x40) != 0) {
      this.licensePlate = licensePlate;
    } else {
      this.licensePlate = null;
    }
    if ((mask & 0x80) != 0) {
      this.rentalId = rentalId;
    } else {
      this.rentalId = null;
    }
  }
  
  /**
   * These overrides return the raw field and may return null when the element was absent or
   * explicitly null.
   */
  @Override
  public String getEndTime()
  {
    return this.endTime;
  }
  
  @Override
  public String getStartTime()
  {
    return this.startTime;
  }
  
  @Override
  public GeoLocation getEndLocation()
  {
    return this.endLocation;
  }
  
  /**
   * Compares only the eight fields declared here, each with null-aware equality, so two instances
   * with the same nulls are equal; the same reference short-circuits to true.
   */
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof TierBookingStateProperties)) {
        return false;
      }
      TierBookingStateProperties properties = (TierBookingStateProperties)other;
      if (!Intrinsics.areEqual(this.batteryLevel, properties.batteryLevel)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.startTime, properties.startTime)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.endTime, properties.endTime)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.startLocation, properties.startLocation)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.endLocation, properties.endLocation)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.vehicleCode, properties.vehicleCode)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.licensePlate, properties.licensePlate)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.rentalId, properties.rentalId)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public GeoLocation getStartLocation()
  {
    return this.startLocation;
  }
  
  /**
   * Combines the same eight fields as equals with the usual multiply-by-31 scheme, null counting
   * as 0, so equal objects hash equally; an instance with every field null hashes to 0.
   */
  @Override
  public int hashCode()
  {
    Object field = this.batteryLevel;
    // Preset to 0 so that only a non-null rentalId needs an assignment below.
    int rentalIdHash = 0;
    int batteryLevelHash;
    if (field != null) {
      batteryLevelHash = field.hashCode();
    } else {
      batteryLevelHash = 0;
    }
    field = this.startTime;
    int startTimeHash;
    if (field != null) {
      startTimeHash = field.hashCode();
    } else {
      startTimeHash = 0;
    }
    field = this.endTime;
    int endTimeHash;
    if (field != null) {
      endTimeHash = field.hashCode();
    } else {
      endTimeHash = 0;
    }
    field = this.startLocation;
    int startLocationHash;
    if (field != null) {
      startLocationHash = field.hashCode();
    } else {
      startLocationHash = 0;
    }
    field = this.endLocation;
    int endLocationHash;
    if (field != null) {
      endLocationHash = field.hashCode();
    } else {
      endLocationHash = 0;
    }
    field = this.vehicleCode;
    int vehicleCodeHash;
    if (field != null) {
      vehicleCodeHash = field.hashCode();
    } else {
      vehicleCodeHash = 0;
    }
    field = this.licensePlate;
    int licensePlateHash;
    if (field != null) {
      licensePlateHash = field.hashCode();
    } else {
      licensePlateHash = 0;
    }
    field = this.rentalId;
    if (field != null) {
      rentalIdHash = field.hashCode();
    }
    return (((((((batteryLevelHash * 31 + startTimeHash) * 31 + endTimeHash) * 31 + startLocationHash) * 31 + endLocationHash) * 31 + vehicleCodeHash) * 31 + licensePlateHash) * 31 + rentalIdHash);
  }
  
  @Override
  public String toString()
  {
    // Uses the Java field names, not the serial names; a default instance prints as
    // TierBookingStateProperties(batteryLevel=null, startTime=null, ...) with all eight entries
    // null.
    StringBuilder builder = new StringBuilder("TierBookingStateProperties(batteryLevel=");
    builder.append(this.batteryLevel);
    builder.append(", startTime=");
    builder.append(this.startTime);
    builder.append(", endTime=");
    builder.append(this.endTime);
    builder.append(", startLocation=");
    builder.append(this.startLocation);
    builder.append(", endLocation=");
    builder.append(this.endLocation);
    builder.append(", vehicleCode=");
    builder.append(this.vehicleCode);
    builder.append(", licensePlate=");
    builder.append(this.licensePlate);
    builder.append(", rentalId=");
    return builder.append(this.rentalId).append(")").toString();
  }
  
  /**
   * Leaves every field null and relies on the superclass no-argument constructor, giving the same
   * state as decoding an empty object.
   */
  public TierBookingStateProperties()
  {
    this.batteryLevel = null;
    this.startTime = null;
    this.endTime = null;
    this.startLocation = null;
    this.endLocation = null;
    this.vehicleCode = null;
    this.licensePlate = null;
    this.rentalId = null;
  }
  
  /**
   * Stateless singleton that both encodes and decodes instances; the descriptor index order is the
   * contract shared by serialize, childSerializers, deserialize and the mask bits.
   */
  public static final class $serializer
    implements GeneratedSerializer<TierBookingStateProperties>
  {
    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;
    
    static
    {
      // Declares eight elements; the true flag on each marks it optional, so a missing key is not
      // an error when decoding.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.TierBookingStateProperties", INSTANCE, 8);
      descriptor.addElement("batteryLevel",
          true);
      descriptor.addElement("startedAt",
          true);
      descriptor.addElement("endedAt",
          true);
      descriptor.addElement("startLocation",
          true);
      descriptor.addElement("endLocation",
          true);
      descriptor.addElement("vehicleCode",
          true);
      descriptor.addElement("licensePlate",
          true);
      descriptor.addElement("rentalId",
          true);
      $$serialDesc = descriptor;
    }
    
    private $serializer() {}
    
    @Override
    public void serialize(Encoder encoder, TierBookingStateProperties value)
    {
      Intrinsics.checkNotNullParameter(encoder,
          "encoder");
      Intrinsics.checkNotNullParameter(value,
          "value");
      SerialDescriptor descriptor = $$serialDesc;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Intrinsics.checkNotNullParameter(value,
          "self");
      Intrinsics.checkNotNullParameter(output,
          "output");
      Intrinsics.checkNotNullParameter(descriptor,
          "serialDesc");
      // The superclass writes its own elements first into the same output and descriptor, before
      // any element of this class.
      BookingStateResponseProperties.writeSelf(value,
          output, descriptor);
      // A null field is skipped unless the format asks for defaults through shouldEncodeDefault,
      // in which case an explicit null is written; a non-null value is always written.
      if ((!Intrinsics.areEqual(value.batteryLevel,
          null)) || (output.shouldEncodeDefault(descriptor, 0))) {
        output.encodeNullableElement(descriptor, 0,
            IntSerializer.INSTANCE, value.batteryLevel);
      }
      if ((!Intrinsics.areEqual(value.startTime,
          null)) || (output.shouldEncodeDefault(descriptor, 1))) {
        output.encodeNullableElement(descriptor, 1,
            StringSerializer.INSTANCE, value.startTime);
      }
      if ((!Intrinsics.areEqual(value.endTime,
          null)) || (output.shouldEncodeDefault(descriptor, 2))) {
        output.encodeNullableElement(descriptor, 2,
            StringSerializer.INSTANCE, value.endTime);
      }
      if ((!Intrinsics.areEqual(value.startLocation,
          null)) || (output.shouldEncodeDefault(descriptor, 3))) {
        output.encodeNullableElement(descriptor, 3,
            GeoLocation.$serializer.INSTANCE, value.startLocation);
      }
      if ((!Intrinsics.areEqual(value.endLocation,
          null)) || (output.shouldEncodeDefault(descriptor, 4))) {
        output.encodeNullableElement(descriptor, 4,
            GeoLocation.$serializer.INSTANCE, value.endLocation);
      }
      if ((!Intrinsics.areEqual(value.vehicleCode,
          null)) || (output.shouldEncodeDefault(descriptor, 5))) {
        output.encodeNullableElement(descriptor, 5,
            IntSerializer.INSTANCE, value.vehicleCode);
      }
      if ((!Intrinsics.areEqual(value.licensePlate,
          null)) || (output.shouldEncodeDefault(descriptor, 6))) {
        output.encodeNullableElement(descriptor, 6,
            StringSerializer.INSTANCE, value.licensePlate);
      }
      if ((!Intrinsics.areEqual(value.rentalId,
          null)) || (output.shouldEncodeDefault(descriptor, 7))) {
        output.encodeNullableElement(descriptor, 7,
            StringSerializer.INSTANCE, value.rentalId);
      }
      // Closes the structure only after all elements are written, as the format requires a
      // matching end for each beginStructure.
      output.endStructure(descriptor);
    }
    
    @Override
    public KSerializer<?>[] typeParametersSerializers()
    {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    /**
     * Element serializers in descriptor index order, each wrapped as nullable because every field
     * may hold null.
     */
    @Override
    public KSerializer<?>[] childSerializers()
    {
      return new KSerializer[] {BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(GeoLocation.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(GeoLocation.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }
    
    @Override
    public TierBookingStateProperties deserialize(Decoder decoder)
    {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Integer batteryLevel = null;
      String startTime;
      String endTime;
      GeoLocation startLocation;
      GeoLocation endLocation;
      Integer vehicleCode;
      String licensePlate;
      String rentalId;
      int mask;
      // When the format reports sequential decoding, elements arrive complete and in index order,
      // so each is read directly; otherwise the loop asks for indices one by one in whatever order
      // the input holds them.
      if (!input.decodeSequentially())
      {
        startTime = null;
        endTime = null;
        startLocation = null;
        endLocation = null;
        vehicleCode = null;
        licensePlate = null;
        rentalId = null;
        boolean reading = true;
        mask = 0;
        while (reading)
        {
          int index = input.decodeElementIndex(descriptor);
          switch (index)
          {
            // An index of -1 (CompositeDecoder.DECODE_DONE) means no elements remain and ends the
            // loop.
            case -1: 
              reading = false;
              break;
            case 0: 
              // The value decoded so far is passed as the previous value, so a repeated key
              // replaces it; the bit is set even when the decoded value is null, which still
              // yields a null field.
              batteryLevel = input.decodeNullableElement(descriptor, 0, IntSerializer.INSTANCE, batteryLevel);
              mask |= 0x1;
              break;
            case 1: 
              startTime = input.decodeNullableElement(descriptor, 1,
                  StringSerializer.INSTANCE, startTime);
              mask |= 0x2;
              break;
            case 2: 
              endTime = input.decodeNullableElement(descriptor, 2,
                  StringSerializer.INSTANCE, endTime);
              mask |= 0x4;
              break;
            case 3: 
              startLocation = input.decodeNullableElement(descriptor, 3,
                  GeoLocation.$serializer.INSTANCE, startLocation);
              mask |= 0x8;
              break;
            case 4: 
              endLocation = input.decodeNullableElement(descriptor, 4,
                  GeoLocation.$serializer.INSTANCE, endLocation);
              mask |= 0x10;
              break;
            case 5: 
              vehicleCode = input.decodeNullableElement(descriptor, 5,
                  IntSerializer.INSTANCE, vehicleCode);
              mask |= 0x20;
              break;
            case 6: 
              licensePlate = input.decodeNullableElement(descriptor, 6,
                  StringSerializer.INSTANCE, licensePlate);
              mask |= 0x40;
              break;
            case 7: 
              rentalId = input.decodeNullableElement(descriptor, 7,
                  StringSerializer.INSTANCE, rentalId);
              mask |= 0x80;
              break;
            // Any index outside 0 to 7 aborts decoding with UnknownFieldException.
            default: 
              throw new UnknownFieldException(index);
          }
        }
      }
      else
      {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        batteryLevel = input.decodeNullableElement(descriptor, 0, intSerializer, null);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        startTime = input.decodeNullableElement(descriptor, 1, stringSerializer, null);
        endTime = input.decodeNullableElement(descriptor, 2, stringSerializer, null);
        GeoLocation.$serializer locationSerializer = GeoLocation.$serializer.INSTANCE;
        startLocation = input.decodeNullableElement(descriptor, 3, locationSerializer, null);
        endLocation = input.decodeNullableElement(descriptor, 4, locationSerializer, null);
        vehicleCode = input.decodeNullableElement(descriptor, 5, intSerializer, null);
        licensePlate = input.decodeNullableElement(descriptor, 6, stringSerializer, null);
        rentalId = input.decodeNullableElement(descriptor, 7, stringSerializer,
            null);
        // Integer.MAX_VALUE sets bits 0 to 30, which covers 0x1 through 0x80, so the constructor
        // keeps every value read on this path.
        mask = Integer.MAX_VALUE;
      }
      // Must follow reading all elements and come before construction, so the decoder is closed
      // even if no element was present.
      input.endStructure(descriptor);
      return new TierBookingStateProperties(mask, batteryLevel,
          startTime,
          endTime, startLocation, endLocation, vehicleCode,
          licensePlate, rentalId);
    }
    
    @Override
    public SerialDescriptor getDescriptor()
    {
      return $$serialDesc;
    }
  }
  
  /**
   * Gives static callers the serializer without naming the nested $serializer class.
   */
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {}
    
    public final KSerializer<TierBookingStateProperties> serializer()
    {
      return TierBookingStateProperties.$serializer.INSTANCE;
    }
  }
}
