package ellazo;

import de.talnolor.data.TalnolorDataTypes;

/**
 * Read-only view of a section's type, enabled and selected flags, and position.
 */
public interface IvSection extends Section {
    TalnolorDataTypes.IVGisType getType();

    boolean isEnabled();

    LocationResult2 getPosition();

    boolean isSelected();
}
