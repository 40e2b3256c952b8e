/*
 * A partial search request over the given input that is also a JourneyConfig.
 */
package ellazo

public class ListSearchRequest(psInput: PartialSearchInput) : PartialSearchRequest(psInput), JourneyConfig 
{

}
