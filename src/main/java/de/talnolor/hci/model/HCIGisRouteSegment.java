/*
 * Holds one route segment as a mutable bean of annotated fields, with plain getters and setters
 * and no logic between them. The three list fields start as empty lists and the three enum fields
 * start at the constant their @DefaultValue names; every other field starts null until a setter
 * runs.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIGisRouteSegment
{
    /**
     * Getters hand out these list objects themselves, so adding to getEdgeL() changes this
     * segment; a setter swaps in the caller's list, and passing null makes the getter return null.
     */
    @Element
    private List<HCIGisEdge> edgeL = new ArrayList<>();
    @Element
    private List<HCIMessage> msgL = new ArrayList<>();
    @Element
    private List<Integer> rRefL = new ArrayList<>();
    @Element
    private String dirTx;
    @Element
    private Integer dist;
    @Element
    private String durS;
    /**
     * The initializer repeats the annotation's value, so man is NO before any setter runs; the
     * same pairing holds for ori and rType with U.
     */
    @Element
    @DefaultValue("NO")
    private HCIGisManoeuvre man = HCIGisManoeuvre.NO;
    @Element
    private String manTx;
    @Element
    private String name;
    @Element
    @DefaultValue("U")
    private HCIGisOrientation ori = HCIGisOrientation.U;
    /**
     * polyS and polyE, like dist and icoX, are boxed Integers that stay null until set, so
     * unboxing them to int without a check throws NullPointerException.
     */
    @Element
    private Integer polyE;
    @Element
    private Integer polyS;
    @Element
    @DefaultValue("U")
    private HCIGisRoadType rType = HCIGisRoadType.U;
    @Element
    private String targetName;
    @Element
    private String rNum;
    @Element
    private Integer icoX;

    public String getDirTx()
    {
        return dirTx;
    }

    public Integer getDist()
    {
        return dist;
    }

    public String getDurS()
    {
        return durS;
    }

    public List<HCIGisEdge> getEdgeL()
    {
        return edgeL;
    }

    public Integer getIcoX()
    {
        return icoX;
    }

    public HCIGisManoeuvre getMan()
    {
        return man;
    }

    public String getManTx()
    {
        return manTx;
    }

    public List<HCIMessage> getMsgL()
    {
        return msgL;
    }

    public String getName()
    {
        return name;
    }

    public HCIGisOrientation getOri()
    {
        return ori;
    }

    public Integer getPolyE()
    {
        return polyE;
    }

    public Integer getPolyS()
    {
        return polyS;
    }

    public String getRNum()
    {
        return rNum;
    }

    public List<Integer> getRRefL()
    {
        return rRefL;
    }

    public HCIGisRoadType getRType()
    {
        return rType;
    }

    public String getTargetName()
    {
        return targetName;
    }

    public void setDirTx(String dirTx)
    {
        this.dirTx = dirTx;
    }

    public void setDist(Integer dist)
    {
        this.dist = dist;
    }

    public void setDurS(String durS)
    {
        this.durS = durS;
    }

    public void setEdgeL(List<HCIGisEdge> edgeL)
    {
        this.edgeL = edgeL;
    }

    public void setIcoX(Integer icoX)
    {
        this.icoX = icoX;
    }

    public void setMan(HCIGisManoeuvre man)
    {
        this.man = man;
    }

    public void setManTx(String manTx)
    {
        this.manTx = manTx;
    }

    public void setMsgL(List<HCIMessage> msgL)
    {
        this.msgL = msgL;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOri(HCIGisOrientation ori)
    {
        this.ori = ori;
    }

    public void setPolyE(Integer polyE)
    {
        this.polyE = polyE;
    }

    public void setPolyS(Integer polyS)
    {
        this.polyS = polyS;
    }

    public void setRNum(String rNum)
    {
        this.rNum = rNum;
    }

    public void setRRefL(List<Integer> rRefL)
    {
        this.rRefL = rRefL;
    }

    /**
     * Accepts null as well; nothing here restores the U default, so getRType() then returns null.
     */
    public void setRType(HCIGisRoadType rType)
    {
        this.rType = rType;
    }

    public void setTargetName(String targetName)
    {
        this.targetName = targetName;
    }
}
