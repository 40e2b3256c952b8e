/*
 * Describes one entry of an event agenda: its time span, naming and media details, a type, a time
 * slot, a moderator and its speakers. The fields ending in Ref hold whole objects rather than ids,
 * so a loaded item carries its type, slot and speaker data directly. All properties are plain
 * fields set and read through accessors with no checks.
 */
package com.siemens.sdk.flow.trm.data.json.evt;

import java.util.Date;
import java.util.List;

public class AgendaItem {

    /**
     * Nothing ties beginTime to endTime or to the slot's times, and either may be null; the
     * getters return the stored Date objects, not copies.
     */
    private Date beginTime;
    private String description;
    private Date endTime;
    private Integer id;
    private String image;
    private AgendaItemType itemTypeRef;
    private Speaker moderatorRef;
    private String name;
    private String room;
    private Slot slotRef;
    /**
     * The moderator is held apart from the speakers list, and this class neither checks nor
     * prevents the same Speaker appearing in both.
     */
    private List<Speaker> speakers;
    private String url;

    public Date getBeginTime() {
        return beginTime;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public AgendaItemType getItemTypeRef() {
        return itemTypeRef;
    }

    public Speaker getModeratorRef() {
        return moderatorRef;
    }

    public String getName() {
        return name;
    }

    public String getRoom() {
        return room;
    }

    public Slot getSlotRef() {
        return slotRef;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public String getUrl() {
        return url;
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
