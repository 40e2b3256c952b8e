/*
 * Immutable holder that bundles the data to process with the encoder for its type and the decode
 * options to apply.
 */
package ellazo;

public final class DataLoadRequest<DataType> {

    public final ResourceEncoder<DataType> decoder;
    public final DataType data;
    public final DecodeOptions options;

    public DataLoadRequest(ResourceEncoder<DataType> adapter, DataType data, DecodeOptions options) {
        decoder = adapter;
        this.data = data;
        this.options = options;
    }
}
