/*
 * Immutable record of a serialized key: its string, the bytes from StringBytes.encode computed
 * once in the constructor, the parameters, the format, the output options and an optional ID.
 */
package ellazo;

import javax.annotation.Nullable;

public final class SerializedKey {
    public final String key;
    public final ImmutableBytes digest;
    public final ParameterValue parameters;
    public final KeyFormats.Format format;
    public final OutputOptions options;
    @Nullable
    public final Integer idRequirement;

    public SerializedKey(String str, ParameterValue parameterValue, KeyFormats.Format keyFormat, OutputOptions outputOptions, @Nullable Integer num) {
        this.key = str;
        this.digest = StringBytes.encode(str);
        this.parameters = parameterValue;
        this.format = keyFormat;
        this.options = outputOptions;
        this.idRequirement = num;
    }
}
