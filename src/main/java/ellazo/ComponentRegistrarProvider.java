package ellazo;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Provides the components of a {@link ComponentRegistrar}.
 */
public interface ComponentRegistrarProvider {
  /** Returns a list of all components to be registered. */
  List<Component<?>> getComponents(ComponentRegistrar componentRegistrar);
}
