/*
 * Describes a titled grid of items with row and column counts and a content type, as a mutable
 * bean with no logic. itemL starts as an empty list and the other fields start null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIGrid
{
    @Element
    private List<HCIGridItem> itemL = new ArrayList<>();
    /**
     * The counts are never checked against itemL or its items' row and col values here.
     */
    @Element
    private Integer nCols;
    @Element
    private Integer nRows;
    @Element
    private String title;
    @Element
    private HCIGridContentType type;

    public List<HCIGridItem> getItemL()
    {
        return itemL;
    }

    public Integer getNCols()
    {
        return nCols;
    }

    public Integer getNRows()
    {
        return nRows;
    }

    public String getTitle()
    {
        return title;
    }

    public HCIGridContentType getType()
    {
        return type;
    }

    public void setItemL(List<HCIGridItem> itemL)
    {
        this.itemL = itemL;
    }

    public void setNCols(Integer nCols)
    {
        this.nCols = nCols;
    }

    public void setNRows(Integer nRows)
    {
        this.nRows = nRows;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(HCIGridContentType type)
    {
        this.type = type;
    }
}
