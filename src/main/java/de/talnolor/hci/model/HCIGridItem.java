/*
 * Places one grid cell by row and col, and holds two text colors plus a list of content entries
 * and a list of integers, as a mutable bean without logic.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIGridItem
{
    /**
     * col and row are boxed and null until set, and nothing here bounds them by a grid's nCols or
     * nRows.
     */
    @Element
    private Integer col;
    @Element
    private Integer row;
    @Element
    private HCIColor txtC;
    @Element
    private HCIColor txtCDM;
    /**
     * cntL and remL start as empty lists. Their getters return the live lists, so edits through
     * them change this item, and their setters replace the list outright.
     */
    @Element
    private List<HCIMessageContentType> cntL = new ArrayList<>();
    @Element
    private List<Integer> remL = new ArrayList<>();

    public List<HCIMessageContentType> getCntL()
    {
        return cntL;
    }

    public Integer getCol()
    {
        return col;
    }

    public List<Integer> getRemL()
    {
        return remL;
    }

    public Integer getRow()
    {
        return row;
    }

    public HCIColor getTxtC()
    {
        return txtC;
    }

    public HCIColor getTxtCDM()
    {
        return txtCDM;
    }

    public void setCntL(List<HCIMessageContentType> cntL)
    {
        this.cntL = cntL;
    }

    public void setCol(Integer col)
    {
        this.col = col;
    }

    public void setRemL(List<Integer> remL)
    {
        this.remL = remL;
    }

    public void setRow(Integer row)
    {
        this.row = row;
    }

    public void setTxtC(HCIColor txtC)
    {
        this.txtC = txtC;
    }

    public void setTxtCDM(HCIColor txtCDM)
    {
        this.txtCDM = txtCDM;
    }
}
