/*
 * Abstract AutoValue type whose getters give an entitlement's provider, segments, code, title,
 * validity and start and end times; AutoValue generates the implementing class.
 */
package ellazo;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class EntitlementValue {
    public abstract Provider getProvider();

    public abstract List<Segment> getSegments();

    public abstract Integer getCode();

    public abstract String getTitle();

    public abstract Validity getValidity();

    public abstract long getValidFrom();

    public abstract long getValidUntil();
}
