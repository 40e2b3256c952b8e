/*
 * Carries a latitude, a longitude and a vehicle id and converts them with kotlinx.serialization,
 * where all three elements are required. The nested $serializer records each element it reads as a
 * bit in a mask, and the mask constructor throws a missing-field error unless bits 0x1, 0x2 and
 * 0x4 are all set. serialize writes the superclass part first, then lat, lng and vehicleId
 * unconditionally. equals and hashCode treat the doubles by their bit patterns so the two stay
 * consistent.
 */
package de.talnolor.booking.service;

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

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class TierOfferContext
  extends OfferRequestProperties
{
  public static final Companion Companion = new Companion(null);
  public final double lat;
  public final double lng;
  public final String vehicleId;
  
  /**
   * Bits 0x1, 0x2 and 0x4 stand for lat, lng and vehicleId. For example, input with lat and
   * vehicleId but no lng gives mask 0x5; 0x5 & 0x7 is 0x5, not 0x7, so construction fails and the
   * error names the missing lng element.
   */
  public TierOfferContext(int mask, double lat, double lng, String vehicleId)
  {
    super(mask);
    // all three elements are required
    if (0x7 != (mask & 0x7))
    {
      PluginExceptionsKt.throwMissingFieldException(mask,
          7, $serializer.INSTANCE.getDescriptor());
      // The helper always throws MissingFieldException, so this line is not reached; it only ends
      // the branch for Java's definite-assignment rules on the final fields.
      throw null;
    }
    this.lat = lat;
    this.lng = lng;
    this.vehicleId = vehicleId;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof TierOfferContext)) {
        return false;
      }
      other = (TierOfferContext)other;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, which
      // keeps equals in line with the bit-based hashCode.
      if (Double.compare(this.lat, ((TierOfferContext)other).lat) != 0) {
        return false;
      }
      if (Double.compare(this.lng, ((TierOfferContext)other).lng) != 0) {
        return false;
      }
      if (!Intrinsics.areEqual(this.vehicleId, ((TierOfferContext)other).vehicleId)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Folds the 64-bit pattern into 32 bits by XOR of its halves, the same value Double.hashCode
    // would give; vehicleId adds 0 when null.
    long latBits = Double.doubleToLongBits(this.lat);
    int latHash = (int)(latBits ^ latBits >>> 32);
    long lngBits = Double.doubleToLongBits(this.lng);
    int lngHash = (int)(lngBits ^ lngBits >>> 32);
    String str = this.vehicleId;
    int vehicleIdHash;
    if (str != null) {
      vehicleIdHash = str.hashCode();
    } else {
      vehicleIdHash = 0;
    }
    return (latHash * 31 + lngHash) * 31 + vehicleIdHash;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("TierOfferContext(lat=");
    builder.append(this.lat);
    builder.append(", lng=");
    builder.append(this.lng);
    builder.append(", vehicleId=");
    return builder.append(this.vehicleId).append(")").toString();
  }
  
  public static final class $serializer
    implements GeneratedSerializer<TierOfferContext>
  {
    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor $$serialDesc;
    
    static
    {
      // Three elements, each flagged false so the format treats it as required.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.TierOfferContext", INSTANCE, 3);
      descriptor.addElement("lat",
          false);
      descriptor.addElement("lng",
          false);
      descriptor.addElement("vehicleId",
          false);
      $$serialDesc = descriptor;
    }
    
    private $serializer() {}
    
    @Override
    public void serialize(Encoder encoder, TierOfferContext value)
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
      OfferRequestProperties.writeSelf(value,
          output, descriptor);
      // Always written, with no default skipping, since a reader needs all three to construct an
      // instance.
      output.encodeDoubleElement(descriptor, 0,
          value.lat);
      output.encodeDoubleElement(descriptor, 1,
          value.lng);
      output.encodeStringElement(descriptor,
          2, value.vehicleId);
      output.endStructure(descriptor);
    }
    
    @Override
    public KSerializer<?>[] typeParametersSerializers()
    {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
    
    @Override
    public KSerializer<?>[] childSerializers()
    {
      return new KSerializer[] { DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE };
    }
    
    @Override
    public TierOfferContext deserialize(Decoder decoder)
    {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor descriptor = $$serialDesc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      String str = null;
      int mask;
      double lat;
      double lng;
      if (!input.decodeSequentially())
      {
        boolean reading = true;
        mask = 0;
        // The zero starting values only satisfy local assignment; if lat or lng never arrives, its
        // bit stays clear and the constructor throws before the value is used.
        lat = 0.0D;
        lng = 0.0D;
        while (reading)
        {
          int index = input.decodeElementIndex(descriptor);
          if (index != -1)
          {
            if (index != 0)
            {
              if (index != 1)
              {
                if (index != 2) {
                  // Any index other than 0, 1, 2 or the -1 end marker aborts decoding.
                  throw new UnknownFieldException(index);
                }
                str = input.decodeStringElement(descriptor,
                    2);
                mask |= 0x4;
              }
              else
              {
                lng = input.decodeDoubleElement(descriptor,
                    1);
                mask |= 0x2;
              }
            }
            else
            {
              lat = input.decodeDoubleElement(descriptor,
                  0);
              mask |= 0x1;
            }
          }
          else {
            reading = false;
          }
        }
      }
      else
      {
        lat = input.decodeDoubleElement(descriptor, 0);
        lng = input.decodeDoubleElement(descriptor,
            1);
        str = input.decodeStringElement(descriptor, 2);
        // Setting all bits marks every required element as present, since the sequential path
        // always reads all three.
        mask = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      return new TierOfferContext(mask, lat, lng, str);
    }
    
    @Override
    public SerialDescriptor getDescriptor()
    {
      return $$serialDesc;
    }
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {}
    
    public final KSerializer<TierOfferContext> serializer()
    {
      return TierOfferContext.$serializer.INSTANCE;
    }
  }
}
