/*
 * Collects many typed lists into one container. Each private field is a List of one HCI model type
 * (one holds plain Strings), carries haf's Element annotation and starts as an empty ArrayList.
 * Each field has a getter that hands out the stored list itself and a setter that swaps in the
 * caller's list by reference, with no copying or checks. State is therefore shared both ways:
 * items added through a getter's result stay in this object, and a list passed to a setter keeps
 * changing with whoever still holds it. No method depends on another, so calls may come in any
 * order.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no logic beyond field access. With no constructor declared, the implicit no-arg
 * constructor runs the field initializers, so a new instance starts with every list empty rather
 * than null.
 */
public class HCICommon {

  /**
   * Like each list below, this gets a fresh ArrayList per instance, so two instances never share a
   * default list. Getters on a new object can therefore be iterated without a null check.
   */
  @Element
  private List<HCIClientFilter> cFltrL = new ArrayList<HCIClientFilter>();
  @Element
  private List<HCIContentStyle> cntStyleL = new ArrayList<HCIContentStyle>();
  @Element
  private List<HCIDirection> dirL = new ArrayList<HCIDirection>();
  @Element
  private List<HCIGuiElement> elmL = new ArrayList<HCIGuiElement>();
  @Element
  private List<HCIEvent> evtL = new ArrayList<HCIEvent>();
  @Element
  private List<HCIExternalContent> extContL = new ArrayList<HCIExternalContent>();
  /**
   * This is the only list typed with String rather than an HCI model class.
   */
  @Element
  private List<String> gTagL = new ArrayList<String>();
  @Element
  private List<HCIGeoData> geoDataL = new ArrayList<HCIGeoData>();
  @Element
  private List<HCIGraph> graphL = new ArrayList<HCIGraph>();
  @Element
  private List<HCIHimMessage> himL = new ArrayList<HCIHimMessage>();
  @Element
  private List<HCIHimMessageCategory> himMsgCatL = new ArrayList<HCIHimMessageCategory>();
  @Element
  private List<HCIHimMessageEdge> himMsgEdgeL = new ArrayList<HCIHimMessageEdge>();
  @Element
  private List<HCIHimMessageEvent> himMsgEventL = new ArrayList<HCIHimMessageEvent>();
  @Element
  private List<HCIHimMessageRegion> himMsgRegionL = new ArrayList<HCIHimMessageRegion>();
  @Element
  private List<HCIIcon> icoL = new ArrayList<HCIIcon>();
  @Element
  private List<HCIDrawableLineStyle> lDrawStyleL = new ArrayList<HCIDrawableLineStyle>();
  /**
   * Holds HCILocation items. It is a separate list from the HCIRevitalizedLocation list further
   * down, and filling one leaves the other untouched.
   */
  @Element
  private List<HCILocation> locL = new ArrayList<HCILocation>();
  @Element
  private List<HCIMapLayer> mapLayerL = new ArrayList<HCIMapLayer>();
  @Element
  private List<HCINetworkMap> netMapL = new ArrayList<HCINetworkMap>();
  @Element
  private List<HCIOperator> opL = new ArrayList<HCIOperator>();
  @Element
  private List<HCIPolyline> polyL = new ArrayList<HCIPolyline>();
  @Element
  private List<HCIProduct> prodL = new ArrayList<HCIProduct>();
  @Element
  private List<HCIProvider> prvL = new ArrayList<HCIProvider>();
  @Element
  private List<HCIRemark> remL = new ArrayList<HCIRemark>();
  @Element
  private List<HCIRevitalizedLocation> reqLocL = new ArrayList<HCIRevitalizedLocation>();
  @Element
  private List<HCIRealtimeDataSource> rtSrcL = new ArrayList<HCIRealtimeDataSource>();
  @Element
  private List<HCISimpleTrainCompositionCar> stcCarL = new ArrayList<HCISimpleTrainCompositionCar>();
  @Element
  private List<HCISimpleTrainCompositionGroup> stcGrpL = new ArrayList<HCISimpleTrainCompositionGroup>();
  /**
   * Shares its element type with the next field, but the two are distinct lists with their own
   * accessors. Adding to one leaves the other as it was.
   */
  @Element
  private List<HCISimpleTrainCompositionLegendItem> stcLiL = new ArrayList<HCISimpleTrainCompositionLegendItem>();
  @Element
  private List<HCISimpleTrainCompositionLegendItem> stcLiOrL = new ArrayList<HCISimpleTrainCompositionLegendItem>();
  @Element
  private List<HCISimpleTrainCompositionOutput> stcOL = new ArrayList<HCISimpleTrainCompositionOutput>();
  /**
   * This is one of two fields that also carry haf's Extensions annotation with the value
   * SMARTVMS.1; every other list carries only Element.
   */
  @Element
  @Extensions("SMARTVMS.1")
  private List<HCIStructGraphEdge> structGraphEdgeL = new ArrayList<HCIStructGraphEdge>();
  /**
   * Paired with the edge list above by the same Extensions value. Both are stored and replaced
   * independently, so nothing here keeps edges and nodes in step.
   */
  @Element
  @Extensions("SMARTVMS.1")
  private List<HCIStructGraphNode> structGraphNodeL = new ArrayList<HCIStructGraphNode>();
  @Element
  private List<HCISubGraph> subGraphL = new ArrayList<HCISubGraph>();
  @Element
  private List<HCITrainCompositionCT> tcctL = new ArrayList<HCITrainCompositionCT>();
  @Element
  private List<HCITrainCompositionG> tcgL = new ArrayList<HCITrainCompositionG>();
  @Element
  private List<HCITrainCompositionOC> tcocL = new ArrayList<HCITrainCompositionOC>();
  @Element
  private List<HCITrainCompositionPD> tcpdL = new ArrayList<HCITrainCompositionPD>();
  @Element
  private List<HCITrainCompositionTC> tctcL = new ArrayList<HCITrainCompositionTC>();
  @Element
  private List<HCITimeDisplayStyle> timeStyleL = new ArrayList<HCITimeDisplayStyle>();
  @Element
  private List<HCITariffStyle> trfStyleL = new ArrayList<HCITariffStyle>();
  @Element
  private List<HCITrafficMessage> trffMsgL = new ArrayList<HCITrafficMessage>();
  @Element
  private List<HCITextInstruction> txtInstL = new ArrayList<HCITextInstruction>();
  @Element
  private List<HCIUrl> urlL = new ArrayList<HCIUrl>();
  @Element
  private List<HCIView> viewL = new ArrayList<HCIView>();

  /**
   * Returns the stored list, not a copy. Adding or removing through the result changes this object
   * directly, and every getter below works the same way.
   */
  public List<HCIClientFilter> getCFltrL() {
    return cFltrL;
  }

  public List<HCIContentStyle> getCntStyleL() {
    return cntStyleL;
  }

  public List<HCIDirection> getDirL() {
    return dirL;
  }

  public List<HCIGuiElement> getElmL() {
    return elmL;
  }

  public List<HCIEvent> getEvtL() {
    return evtL;
  }

  public List<HCIExternalContent> getExtContL() {
    return extContL;
  }

  /**
   * Returns the default empty list, the last list given to setGTagL, or null if null was set. The
   * same three outcomes hold for each getter.
   */
  public List<String> getGTagL() {
    return gTagL;
  }

  public List<HCIGeoData> getGeoDataL() {
    return geoDataL;
  }

  public List<HCIGraph> getGraphL() {
    return graphL;
  }

  public List<HCIHimMessage> getHimL() {
    return himL;
  }

  public List<HCIHimMessageCategory> getHimMsgCatL() {
    return himMsgCatL;
  }

  public List<HCIHimMessageEdge> getHimMsgEdgeL() {
    return himMsgEdgeL;
  }

  public List<HCIHimMessageEvent> getHimMsgEventL() {
    return himMsgEventL;
  }

  public List<HCIHimMessageRegion> getHimMsgRegionL() {
    return himMsgRegionL;
  }

  public List<HCIIcon> getIcoL() {
    return icoL;
  }

  public List<HCIDrawableLineStyle> getLDrawStyleL() {
    return lDrawStyleL;
  }

  /**
   * After setLocL(list) this returns that very list, so callers comparing with == see the same
   * instance they passed in.
   */
  public List<HCILocation> getLocL() {
    return locL;
  }

  public List<HCIMapLayer> getMapLayerL() {
    return mapLayerL;
  }

  public List<HCINetworkMap> getNetMapL() {
    return netMapL;
  }

  public List<HCIOperator> getOpL() {
    return opL;
  }

  public List<HCIPolyline> getPolyL() {
    return polyL;
  }

  public List<HCIProduct> getProdL() {
    return prodL;
  }

  public List<HCIProvider> getPrvL() {
    return prvL;
  }

  public List<HCIRemark> getRemL() {
    return remL;
  }

  /**
   * The element type is HCIRevitalizedLocation; go by this type, not by the accessor name, when
   * tracing what the list holds.
   */
  public List<HCIRevitalizedLocation> getReqLocL() {
    return reqLocL;
  }

  public List<HCIRealtimeDataSource> getRtSrcL() {
    return rtSrcL;
  }

  public List<HCISimpleTrainCompositionCar> getStcCarL() {
    return stcCarL;
  }

  public List<HCISimpleTrainCompositionGroup> getStcGrpL() {
    return stcGrpL;
  }

  public List<HCISimpleTrainCompositionLegendItem> getStcLiL() {
    return stcLiL;
  }

  public List<HCISimpleTrainCompositionLegendItem> getStcLiOrL() {
    return stcLiOrL;
  }

  public List<HCISimpleTrainCompositionOutput> getStcOL() {
    return stcOL;
  }

  /**
   * Returns one of the two SMARTVMS.1-tagged lists. Like the rest, it stays empty unless something
   * is added through this reference or a list is set.
   */
  public List<HCIStructGraphEdge> getStructGraphEdgeL() {
    return structGraphEdgeL;
  }

  public List<HCIStructGraphNode> getStructGraphNodeL() {
    return structGraphNodeL;
  }

  public List<HCISubGraph> getSubGraphL() {
    return subGraphL;
  }

  public List<HCITrainCompositionCT> getTcctL() {
    return tcctL;
  }

  public List<HCITrainCompositionG> getTcgL() {
    return tcgL;
  }

  public List<HCITrainCompositionOC> getTcocL() {
    return tcocL;
  }

  public List<HCITrainCompositionPD> getTcpdL() {
    return tcpdL;
  }

  public List<HCITrainCompositionTC> getTctcL() {
    return tctcL;
  }

  public List<HCITimeDisplayStyle> getTimeStyleL() {
    return timeStyleL;
  }

  public List<HCITariffStyle> getTrfStyleL() {
    return trfStyleL;
  }

  public List<HCITrafficMessage> getTrffMsgL() {
    return trffMsgL;
  }

  public List<HCITextInstruction> getTxtInstL() {
    return txtInstL;
  }

  public List<HCIUrl> getUrlL() {
    return urlL;
  }

  public List<HCIView> getViewL() {
    return viewL;
  }

  /**
   * Stores the given reference with no null check and no copy. A null argument makes getCFltrL
   * return null afterwards, and later edits to the passed list show through here. Every setter
   * below follows this rule.
   */
  public void setCFltrL(List<HCIClientFilter> cFltrL) {
    this.cFltrL = cFltrL;
  }

  public void setCntStyleL(List<HCIContentStyle> cntStyleL) {
    this.cntStyleL = cntStyleL;
  }

  public void setDirL(List<HCIDirection> dirL) {
    this.dirL = dirL;
  }

  public void setElmL(List<HCIGuiElement> elmL) {
    this.elmL = elmL;
  }

  public void setEvtL(List<HCIEvent> evtL) {
    this.evtL = evtL;
  }

  public void setExtContL(List<HCIExternalContent> extContL) {
    this.extContL = extContL;
  }

  /**
   * Replaces the only String list. Entries are not inspected, so duplicate or blank strings are
   * kept exactly as given.
   */
  public void setGTagL(List<String> gTagL) {
    this.gTagL = gTagL;
  }

  public void setGeoDataL(List<HCIGeoData> geoDataL) {
    this.geoDataL = geoDataL;
  }

  public void setGraphL(List<HCIGraph> graphL) {
    this.graphL = graphL;
  }

  public void setHimL(List<HCIHimMessage> himL) {
    this.himL = himL;
  }

  public void setHimMsgCatL(List<HCIHimMessageCategory> himMsgCatL) {
    this.himMsgCatL = himMsgCatL;
  }

  public void setHimMsgEdgeL(List<HCIHimMessageEdge> himMsgEdgeL) {
    this.himMsgEdgeL = himMsgEdgeL;
  }

  public void setHimMsgEventL(List<HCIHimMessageEvent> himMsgEventL) {
    this.himMsgEventL = himMsgEventL;
  }

  public void setHimMsgRegionL(List<HCIHimMessageRegion> himMsgRegionL) {
    this.himMsgRegionL = himMsgRegionL;
  }

  public void setIcoL(List<HCIIcon> icoL) {
    this.icoL = icoL;
  }

  public void setLDrawStyleL(List<HCIDrawableLineStyle> lDrawStyleL) {
    this.lDrawStyleL = lDrawStyleL;
  }

  public void setLocL(List<HCILocation> locL) {
    this.locL = locL;
  }

  public void setMapLayerL(List<HCIMapLayer> mapLayerL) {
    this.mapLayerL = mapLayerL;
  }

  public void setNetMapL(List<HCINetworkMap> netMapL) {
    this.netMapL = netMapL;
  }

  public void setOpL(List<HCIOperator> opL) {
    this.opL = opL;
  }

  public void setPolyL(List<HCIPolyline> polyL) {
    this.polyL = polyL;
  }

  public void setProdL(List<HCIProduct> prodL) {
    this.prodL = prodL;
  }

  public void setPrvL(List<HCIProvider> prvL) {
    this.prvL = prvL;
  }

  public void setRemL(List<HCIRemark> remL) {
    this.remL = remL;
  }

  /**
   * Replaces the HCIRevitalizedLocation list only; the HCILocation list set by setLocL is
   * unaffected.
   */
  public void setReqLocL(List<HCIRevitalizedLocation> reqLocL) {
    this.reqLocL = reqLocL;
  }

  public void setRtSrcL(List<HCIRealtimeDataSource> rtSrcL) {
    this.rtSrcL = rtSrcL;
  }

  public void setStcCarL(List<HCISimpleTrainCompositionCar> stcCarL) {
    this.stcCarL = stcCarL;
  }

  public void setStcGrpL(List<HCISimpleTrainCompositionGroup> stcGrpL) {
    this.stcGrpL = stcGrpL;
  }

  /**
   * Sets the first of the two HCISimpleTrainCompositionLegendItem lists; setStcLiOrL below sets
   * the other.
   */
  public void setStcLiL(List<HCISimpleTrainCompositionLegendItem> stcLiL) {
    this.stcLiL = stcLiL;
  }

  /**
   * Passing the same list object to both this and setStcLiL makes the two fields share one
   * instance, so an add through either getter appears in both.
   */
  public void setStcLiOrL(List<HCISimpleTrainCompositionLegendItem> stcLiOrL) {
    this.stcLiOrL = stcLiOrL;
  }

  public void setStcOL(List<HCISimpleTrainCompositionOutput> stcOL) {
    this.stcOL = stcOL;
  }

  /**
   * Setting the edge list leaves the node list as it was. Callers that need both SMARTVMS.1 lists
   * to match must set each one themselves.
   */
  public void setStructGraphEdgeL(List<HCIStructGraphEdge> structGraphEdgeL) {
    this.structGraphEdgeL = structGraphEdgeL;
  }

  public void setStructGraphNodeL(List<HCIStructGraphNode> structGraphNodeL) {
    this.structGraphNodeL = structGraphNodeL;
  }

  public void setSubGraphL(List<HCISubGraph> subGraphL) {
    this.subGraphL = subGraphL;
  }

  public void setTcctL(List<HCITrainCompositionCT> tcctL) {
    this.tcctL = tcctL;
  }

  public void setTcgL(List<HCITrainCompositionG> tcgL) {
    this.tcgL = tcgL;
  }

  public void setTcocL(List<HCITrainCompositionOC> tcocL) {
    this.tcocL = tcocL;
  }

  public void setTcpdL(List<HCITrainCompositionPD> tcpdL) {
    this.tcpdL = tcpdL;
  }

  public void setTctcL(List<HCITrainCompositionTC> tctcL) {
    this.tctcL = tctcL;
  }

  public void setTimeStyleL(List<HCITimeDisplayStyle> timeStyleL) {
    this.timeStyleL = timeStyleL;
  }

  public void setTrfStyleL(List<HCITariffStyle> trfStyleL) {
    this.trfStyleL = trfStyleL;
  }

  public void setTrffMsgL(List<HCITrafficMessage> trffMsgL) {
    this.trffMsgL = trffMsgL;
  }

  public void setTxtInstL(List<HCITextInstruction> txtInstL) {
    this.txtInstL = txtInstL;
  }

  public void setUrlL(List<HCIUrl> urlL) {
    this.urlL = urlL;
  }

  /**
   * The last setter. Like the others it returns nothing and may be called any number of times,
   * each call dropping the previously held list from this object.
   */
  public void setViewL(List<HCIView> viewL) {
    this.viewL = viewL;
  }
}
