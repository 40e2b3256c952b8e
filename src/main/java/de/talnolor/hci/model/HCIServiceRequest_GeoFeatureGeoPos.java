/*
 * Collects one request's inputs as @Element fields: a geographic selection, a feature type
 * selection, a validity selection, provider and query strings, a result limit and a zoom level.
 * None has an initializer or @DefaultValue, so each stays null until its setter runs. The getters
 * hand back exactly what was stored, with no checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_GeoFeatureGeoPos extends HCIServiceRequest {

   @Element
   private HCIGeoSelection geoSelect;

   /**
    * A boxed Integer, so null means unset; nothing here bounds the value, so zero or negative
    * limits pass through unchanged.
    */
   @Element
   private Integer maxResults;

   @Element
   private String provider;

   @Element
   private String query;

   @Element
   private HCIGeoFeatureTypeSelection typeSelect;

   @Element
   private HCIGeoFeatureValiditySelection validity;

   @Element
   private Integer zoom;

   /**
    * @return geoSelect
    */
   public HCIGeoSelection getGeoSelect() {
      return geoSelect;
   }

   /**
    * @return maxResults
    */
   public Integer getMaxResults() {
      return maxResults;
   }

   /**
    * @return provider
    */
   public String getProvider() {
      return provider;
   }

   /**
    * @return query
    */
   public String getQuery() {
      return query;
   }

   /**
    * @return typeSelect
    */
   public HCIGeoFeatureTypeSelection getTypeSelect() {
      return typeSelect;
   }

   /**
    * @return validity
    */
   public HCIGeoFeatureValiditySelection getValidity() {
      return validity;
   }

   /**
    * @return zoom
    */
   public Integer getZoom() {
      return zoom;
   }

   /**
    * @param geoSelect
    */
   public void setGeoSelect( HCIGeoSelection geoSelect ) {
      this.geoSelect = geoSelect;
   }

   /**
    * @param maxResults
    */
   public void setMaxResults( Integer maxResults ) {
      this.maxResults = maxResults;
   }

   /**
    * @param provider
    */
   public void setProvider( String provider ) {
      this.provider = provider;
   }

   /**
    * @param query
    */
   public void setQuery( String query ) {
      this.query = query;
   }

   /**
    * @param typeSelect
    */
   public void setTypeSelect( HCIGeoFeatureTypeSelection typeSelect ) {
      this.typeSelect = typeSelect;
   }

   /**
    * @param validity
    */
   public void setValidity( HCIGeoFeatureValiditySelection validity ) {
      this.validity = validity;
   }

   /**
    * @param zoom
    */
   public void setZoom( Integer zoom ) {
      this.zoom = zoom;
   }

}
