/*
 * Carries one match result as a mutable bean of three annotated fields, all null until their
 * setters run, with getters and setters that only read and write them.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIGraphMatch
{
    @Element
    private HCIPolylineGroup affPolyGrp;
    @Element
    private Integer dist;
    @Element
    private HCICoord matchPt;

    public HCIPolylineGroup getAffPolyGrp()
    {
        return affPolyGrp;
    }

    public Integer getDist()
    {
        return dist;
    }

    public HCICoord getMatchPt()
    {
        return matchPt;
    }

    public void setAffPolyGrp(HCIPolylineGroup affPolyGrp)
    {
        this.affPolyGrp = affPolyGrp;
    }

    public void setDist(Integer dist)
    {
        this.dist = dist;
    }

    public void setMatchPt(HCICoord matchPt)
    {
        this.matchPt = matchPt;
    }
}
