package ellazo;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab setup for a home module pager's page indicator: its tabs are plain dots, one a page, so a
 * tab gets no text or icon.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
