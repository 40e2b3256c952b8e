package ellazo;

import kotlin.jvm.functions.Function1;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.data.MapData;
import de.talnolor.ui.view.ProductLineView;

/**
 * Shows either the individual section or the plain map data when new map data arrives.
 */
public final class MapDataUpdater implements Function1 {
    public final ProductLineView productLineView;
    public final MapViewModel viewModel;

    public MapDataUpdater(ProductLineView productLineView, MapViewModel mapViewModel) {
        this.productLineView = productLineView;
        this.viewModel = mapViewModel;
    }

    @Override
    public final Object invoke(Object display) {
        MapData mapData = (MapData) display;
        ProductLineView productLineView = this.productLineView;
        Section section = productLineView.section;
        // Only individual sections get tariff info; everything else falls back to the raw map
        // data.
        boolean correct = section instanceof IvSection;
        MapViewModel mapViewModel = this.viewModel;
        if (correct) {
            mapViewModel.showSection(section, false, TariffInfo.create(productLineView.getContext().getApplicationContext(), productLineView.connectionContext, productLineView.section));
        } else {
            mapViewModel.showMapData(mapData, false);
        }
        // The input is returned unchanged so the function can be chained.
        return mapData;
    }
}
