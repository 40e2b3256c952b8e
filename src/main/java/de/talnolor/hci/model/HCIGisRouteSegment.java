package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

import java.util.ArrayList;
import java.util.List;

public class HCIGisRouteSegment
{
    /**
     * Lists start empty, so a segment with no edges, messages or references yields an empty list,
     * not null.
     */
    @bl0
    private List<HCIGisEdge> edgeL = new ArrayList<>();
    @bl0
    private List<HCIMessage> msgL = new ArrayList<>();
    @bl0
    private List<Integer> rRefL = new ArrayList<>();
    @bl0
    private String dirTx;
    /**
     * dist is boxed and may be null when the element is missing; zero is a real value, not
     * "absent".
     */
    @bl0
    private Integer dist;
    @bl0
    private String durS;
    /**
     * Enum fields start at their declared default so an absent element reads as NO or U instead of
     * null.
     */
    @bl0
    @f60("NO")
    private HCIGisManoeuvre man = HCIGisManoeuvre.NO;
    @bl0
    private String manTx;
    @bl0
    private String name;
    @bl0
    @f60("U")
    private HCIGisOrientation ori = HCIGisOrientation.U;
    /**
     * polyS and polyE are nullable Integers; absent values stay null, so callers must check before
     * unboxing.
     */
    @bl0
    private Integer polyE;
    @bl0
    private Integer polyS;
    @bl0
    @f60("U")
    private HCIGisRoadType rType = HCIGisRoadType.U;
    @bl0
    private String targetName;
    @bl0
    private String rNum;
    @bl0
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

    /**
     * Setters store the given list as is; passing null replaces the empty default, and later
     * getters return null.
     */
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

    public void setRType(HCIGisRoadType rType)
    {
        this.rType = rType;
    }

    public void setTargetName(String targetName)
    {
        this.targetName = targetName;
    }
}
