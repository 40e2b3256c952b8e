/*
 * AutoValue value type with a list of tags and a title. The annotation processor generates the
 * concrete class.
 */
package ellazo;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TaggedItem2 {

    public abstract List<String> getTags();

    public abstract String getTitle();
}
