/*
 * Plain data holder for one store: contact and location texts, image and logo references, several
 * int codes and boolean flags, and delivery times. Each field has a getter and setter that store
 * the value unchanged. compareTo orders stores alphabetically by name, ignoring case, so a sorted
 * list of stores reads like a directory.
 */
package com.siemens.sdk.flow.trm.data.json.fnb;

/**
 * Raw Comparable: the argument is cast to Store, so comparing with any other type throws
 * ClassCastException.
 */
public class Store implements Comparable
{
    /**
     * Package-private fields. The int fields read 0 and the boolean ones read false until a setter
     * runs, so an unset flag looks the same as false.
     */
    int     id;
    int     extMenuId;
    String  name;
    String  address;
    /**
     * Position is kept as a single String; this class does no parsing or validation of it.
     */
    String  latlng;
    String  phone;
    String  openingHours;
    String  website;
    String  imageRef;
    String  description;
    String  logoRef;
    /**
     * ref and extMenuId are plain ints, and this class does not resolve them to any other record.
     */
    int     ref;
    int     storeType;
    boolean showStore;
    int     foodType;
    boolean delivery;
    boolean hasMenu;
    String  deliveryTimes;


    @Override
    public int compareTo(Object o)
    {
        Store stm = (Store) o;

        // Two stores whose names differ only in case, such as "Cafe" and "CAFE", compare as 0. A
        // null name on either side throws NullPointerException.
        return this.name.compareToIgnoreCase(stm.name);
    }


    public String getAddress()
    {
        return address;
    }

    public String getDeliveryTimes()
    {
        return deliveryTimes;
    }

    public String getDescription()
    {
        return description;
    }

    public int getExtMenuId()
    {
        return extMenuId;
    }

    public int getFoodType()
    {
        return foodType;
    }

    public int getId()
    {
        return id;
    }

    public String getImageRef()
    {
        return imageRef;
    }

    public String getLatlng()
    {
        return latlng;
    }

    public String getLogoRef()
    {
        return logoRef;
    }

    public String getName()
    {
        return name;
    }

    public String getOpeningHours()
    {
        return openingHours;
    }

    public String getPhone()
    {
        return phone;
    }

    public int getRef()
    {
        return ref;
    }

    public int getStoreType()
    {
        return storeType;
    }

    public String getWebsite()
    {
        return website;
    }

    public boolean isDelivery()
    {
        return delivery;
    }

    public boolean isHasMenu()
    {
        return hasMenu;
    }

    public boolean isShowStore()
    {
        return showStore;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setDelivery(boolean delivery)
    {
        this.delivery = delivery;
    }

    public void setDeliveryTimes(String deliveryTimes)
    {
        this.deliveryTimes = deliveryTimes;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setExtMenuId(int extMenuId)
    {
        this.extMenuId = extMenuId;
    }

    public void setFoodType(int foodType)
    {
        this.foodType = foodType;
    }

    public void setHasMenu(boolean hasMenu)
    {
        this.hasMenu = hasMenu;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImageRef(String imageRef)
    {
        this.imageRef = imageRef;
    }

    public void setLatlng(String latlng)
    {
        this.latlng = latlng;
    }

    public void setLogoRef(String logoRef)
    {
        this.logoRef = logoRef;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOpeningHours(String openingHours)
    {
        this.openingHours = openingHours;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setRef(int ref)
    {
        this.ref = ref;
    }

    public void setShowStore(boolean showStore)
    {
        this.showStore = showStore;
    }

    public void setStoreType(int storeType)
    {
        this.storeType = storeType;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }
}
