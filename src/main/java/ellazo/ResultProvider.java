/*
 * Single-method interface that supplies a HeaderBuilder through provideBuilder.
 */
package ellazo;

public interface ResultProvider {
    HeaderBuilder provideBuilder();
}
