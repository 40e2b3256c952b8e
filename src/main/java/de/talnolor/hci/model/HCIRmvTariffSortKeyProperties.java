/*
 * Pairs a description String with an Integer sort key, both tagged with the same two @Extensions
 * entries. Neither has a default, so both getters return null until set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

public class HCIRmvTariffSortKeyProperties {

    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private String description;

    @Element
    @Extensions({
            "RMV.10",
            "RMV.11"
    })
    private Integer sortKey;

    public String getDescription() {
        return description;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

}
