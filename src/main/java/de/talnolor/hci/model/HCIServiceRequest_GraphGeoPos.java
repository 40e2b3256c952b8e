/*
 * Carries a ring area and the getAffPoly flag as @Element fields. The flag starts false, matching
 * its @DefaultValue, while ring starts null until setRing is called.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCIServiceRequest_GraphGeoPos extends HCIServiceRequest {

   @Element
   private HCIGeoRing ring;

   @Element
   @DefaultValue("false")
   private Boolean getAffPoly = false;

   /**
    * @return getAffPoly
    */
   public Boolean getGetAffPoly() {
      return getAffPoly;
   }

   /**
    * @return ring
    */
   public HCIGeoRing getRing() {
      return ring;
   }

   /**
    * @param getAffPoly
    */
   public void setGetAffPoly( Boolean getAffPoly ) {
      this.getAffPoly = getAffPoly;
   }

   /**
    * @param ring
    */
   public void setRing( HCIGeoRing ring ) {
      this.ring = ring;
   }

}
