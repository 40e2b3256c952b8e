/*
 * TypedSerializer keyed by CacheKey with Object values, built with argument 0.
 */
package ellazo;

public final class DefaultObjectCache extends TypedSerializer<CacheKey, Object> {

  public DefaultObjectCache() {
    super(0);
  }
}
