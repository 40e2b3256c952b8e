/*
 * Function that receives map data, zooms the map view model for the product line view's section or
 * for the data itself, and returns the same map data object unchanged.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.data.MapData;
import de.talnolor.ui.view.ProductLineView;

public final class MapDataUpdater implements Function1<MapData, MapData> {
    public final ProductLineView productLineView;
    public final MapViewModel viewModel;

    public MapDataUpdater(ProductLineView productLineView, MapViewModel mapViewModel) {
        this.productLineView = productLineView;
        this.viewModel = mapViewModel;
    }

    @Override
    public final MapData invoke(MapData mapData) {
        ProductLineView productLineView = this.productLineView;
        Section section = productLineView.section;
        // Only individual sections zoom with the room their end markers need; everything else zooms to the
        // map data.
        boolean correct = section instanceof IvSection;
        MapViewModel mapViewModel = this.viewModel;
        if (correct) {
            // The extra padding comes from TariffInfo, using the application context, the view's
            // connection context and its section. Both zoom calls pass false as their second
            // argument.
            mapViewModel.zoom(section, false, TariffInfo.INSTANCE.getRecommendedPaddingForSection(productLineView.getContext().getApplicationContext(), productLineView.connectionContext, productLineView.section));
        } else {
            mapViewModel.zoom(mapData, false);
        }
        return mapData;
    }
}
