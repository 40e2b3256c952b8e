/*
 * Holds one take-me-there entry: a name, a location, and its look as an icon key, a bitmap or
 * initials, plus an id and a list position. An id of -1 marks an item that has not been given one
 * yet, and a null location marks it as empty. Equality and hashing ignore position and compare the
 * location only by its name.
 */
package de.talnolor.data.takemethere;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

import java.util.Objects;


public class TakeMeThereItem {
    public Bitmap bitmap;
    public Location location;
    public String name;
    public String iconKey;
    public String initials;
    public int itemId;
    public int position;

    /**
     * Creates a blank item with all references null and both id and position at -1, so isEmpty is
     * true.
     */
    public TakeMeThereItem() {
        this(null, null, null, -1);
    }

    public TakeMeThereItem(String name, String iconKey, Location location, int position) {
        this.itemId = -1;
        if (location != null)
            this.location = location;
        this.name = name;
        this.iconKey = iconKey;
        this.position = position;
    }

    /**
     * Copies field by field and keeps the other item's id; the location and bitmap objects are
     * shared, not duplicated.
     */
    public TakeMeThereItem(TakeMeThereItem other) {
        this.itemId = -1;
        this.location = other.location;
        this.name = other.name;
        this.iconKey = other.iconKey;
        this.position = other.position;
        this.bitmap = other.bitmap;
        this.itemId = other.itemId;
        this.initials = other.initials;
    }

    /**
     * Two items with the same id, name, icon key, initials and bitmap are equal when their
     * locations have the same name, even if the locations differ otherwise or the positions
     * differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        return obj != null &&
                getClass() == obj.getClass() &&
                this.itemId == ((TakeMeThereItem) obj).itemId &&
                Objects.equals(
                        getName(),
                        ((TakeMeThereItem) obj).getName()) &&
                Objects.equals(
                        getLocation() != null ? getLocation().getName() : null, ((TakeMeThereItem) obj).getLocation() != null ?
                                ((TakeMeThereItem) obj).getLocation().getName() : null) &&
                Objects.equals(
                        getIconKey(),
                        ((TakeMeThereItem) obj).getIconKey()) &&
                Objects.equals(
                        getInitials(),
                        ((TakeMeThereItem) obj).getInitials()) &&
                Objects.equals(
                        getBitmap(),
                        ((TakeMeThereItem) obj).getBitmap());
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getIconKey() {
        return this.iconKey;
    }

    public int getId() {
        return this.itemId;
    }

    public String getInitials() {
        return this.initials;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, with the location taken by name, so equal items hash
        // alike; an item with id 5 and every other field null hashes to 5.
        return getId() + (((((((getLocation() != null ?
                Objects.hashCode(getLocation().getName()) :
                0) * 31 + (getName() != null ?
                getName().hashCode() :
                0)) * 31 + (getIconKey() != null ?
                getIconKey().hashCode() :
                0)) * 31 + (getBitmap() != null ?
                getBitmap().hashCode() :
                0)) * 31 + (getInitials() != null ?
                getInitials().hashCode() :
                0)) * 31) * 31);
    }

    /**
     * Only the location decides emptiness, so a named item without a location still counts as
     * empty.
     */
    public boolean isEmpty() {
        return this.location == null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setLocation(Location location) {
        if (location != null)
            this.location = location;
        else
            this.location = null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
