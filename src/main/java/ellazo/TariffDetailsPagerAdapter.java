/*
 * ViewPager adapter with one page per info box of a tariff group. Each page is a new
 * TariffInfoBoxContentView built when it is needed and added to the container. The view itself is
 * returned as the page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package ellazo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import de.talnolor.tariff.TariffInfoBox;
import de.talnolor.tariff.TariffInfoBoxContentView;
import de.talnolor.tariff.TariffInfoBoxGroupDef;

import java.util.List;

public final class TariffDetailsPagerAdapter extends PagerAdapter {

    public final List<TariffInfoBox> tariffs;

    public TariffDetailsPagerAdapter(TariffInfoBoxGroupDef group) {
        // Holds the group's list itself. If that list changes, the pager must be told through
        // notifyDataSetChanged.
        tariffs = group.infoBoxes;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return tariffs.size();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        final TariffInfoBoxContentView view = new TariffInfoBoxContentView(container.getContext());
        view.setTariffInfoBox(tariffs.get(position), "TariffDetailsHeaderInfo", true);
        // Each new page is inserted at index 0 of the container.
        container.addView(view, 0);
        container.invalidate();
        return view;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
