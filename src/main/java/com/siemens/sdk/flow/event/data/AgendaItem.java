/*
 * Holds one agenda entry as plain mutable state: its time span, name, description, room, image and
 * URL, plus links to its type, moderator, slot and list of speakers. Each getter returns the
 * stored reference itself, so changing a returned Date or speaker list also changes this item.
 * Fields that were never set read as null.
 */
package com.siemens.sdk.flow.event.data;

import java.util.Date;
import java.util.List;

public class AgendaItem {
    private Date beginTime;
    private String description;
    private Date endTime;
    /**
     * Boxed, so an item without an id reads as null rather than 0.
     */
    private Integer id;
    private String image;
    private AgendaItemType itemTypeRef;
    /**
     * A single Speaker reference, kept separately from the speakers list.
     */
    private Speaker moderatorRef;
    private String name;
    private String room;
    private Slot slotRef;
    /**
     * The setter stores the given list object and the getter returns that same object; no copy is
     * made in either direction.
     */
    private List<Speaker> speakers;
    private String url;

    public Date getBeginTime() {
        return this.beginTime;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public AgendaItemType getItemTypeRef() {
        return this.itemTypeRef;
    }

    public Speaker getModeratorRef() {
        return this.moderatorRef;
    }

    public String getName() {
        return this.name;
    }

    public String getRoom() {
        return this.room;
    }

    public Slot getSlotRef() {
        return this.slotRef;
    }

    public List<Speaker> getSpeakers() {
        return this.speakers;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemTypeRef(AgendaItemType itemTypeRef) {
        this.itemTypeRef = itemTypeRef;
    }

    public void setModeratorRef(Speaker moderatorRef) {
        this.moderatorRef = moderatorRef;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSlotRef(Slot slotRef) {
        this.slotRef = slotRef;
    }

    public void setSpeakers(List<Speaker> speakers) {
        this.speakers = speakers;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
