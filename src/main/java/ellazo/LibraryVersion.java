/*
 * Immutable value pairing a library name with a version string, with equality by value against any
 * AbstractLibraryVersion.
 */
package ellazo;

import javax.annotation.Nonnull;

public final class LibraryVersion extends AbstractLibraryVersion {

    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        super();
        // Both arguments are required; the name is checked first, so a call with both null reports
        // Null libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so it can equal another AbstractLibraryVersion
        // implementation with the same name and version, not only this class.
        if (o instanceof AbstractLibraryVersion) {
            final AbstractLibraryVersion other = (AbstractLibraryVersion)o;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR: the name hash is XORed with the constant,
        // multiplied by 1000003, then XORed with the version hash.
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return AppendUtil.appendToString(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
