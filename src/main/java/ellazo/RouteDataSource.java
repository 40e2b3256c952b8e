/*
 * Data source exposing route data and its layout, plus base source info.
 */
package ellazo;

public interface RouteDataSource extends BaseDataSource, SourceInfo {
    RouteData getData();

    RouteLayout getLayout();
}
