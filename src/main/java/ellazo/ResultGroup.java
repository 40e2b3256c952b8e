/*
 * AutoValue-backed value type exposing a list of entitlement values.
 */
package ellazo;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ResultGroup {

    public abstract List<EntitlementValue> getItems();

}
