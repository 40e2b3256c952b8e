/*
 * Bundles the two parts of a partial search input, a replacement search and a stable segment
 * search. Both are nullable fields with plain accessors, neither is set by default, and nothing
 * checks whether one or both are present.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIPartialSearchInput
{
  @Element
  private HCIPartialSearchReplacement replacementSearch;

  @Element
  private HCIPartialSearchSegment stableSegmentSearch;

  public HCIPartialSearchReplacement getReplacementSearch()
  {
    return replacementSearch;
  }

  public HCIPartialSearchSegment getStableSegmentSearch()
  {
    return stableSegmentSearch;
  }

  public void setReplacementSearch(HCIPartialSearchReplacement replacementSearch)
  {
    this.replacementSearch = replacementSearch;
  }

  public void setStableSegmentSearch(HCIPartialSearchSegment stableSegmentSearch)
  {
    this.stableSegmentSearch = stableSegmentSearch;
  }
}
