/*
 * Shows a menu resource as a bottom sheet dialog and hands the tapped item to a listener. The menu
 * id is stored in the fragment arguments as well as in a field, while the listener exists only in
 * the instance built with it.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import de.talnolor.android.R;
import de.talnolor.utils.MemoryLeakFragmentCounter;

public class TalnolorBottomSheetMenu extends BottomSheetDialogFragment {

    private static final String ARG_MENU_RES_ID = "menuResId";

    public final NavigationView.OnNavigationItemSelectedListener navigationListener;
    public final int menuResId;

    /**
     * Used by the framework when it recreates the sheet: the menu comes back from the arguments,
     * the listener does not, so a tap only closes the sheet.
     */
    public TalnolorBottomSheetMenu() {
        this(0, null);
    }

    public TalnolorBottomSheetMenu(int resId, NavigationView.OnNavigationItemSelectedListener navListener) {
        menuResId = resId;
        navigationListener = navListener;
        Bundle args = new Bundle();
        args.putInt(ARG_MENU_RES_ID, resId);
        setArguments(args);
        MemoryLeakFragmentCounter.getInstance().add(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);

        NavigationView navigationView = view.findViewById(R.id.navigation_view);

        if (navigationView != null) {
            // A null tint list shows the menu icons in their own colours instead of the view's
            // tint.
            navigationView.setItemIconTintList(null);
            // Reads the id from the arguments rather than from menuResId, so it stays correct
            // after the framework has recreated the sheet.
            navigationView.inflateMenu(requireArguments().getInt(ARG_MENU_RES_ID));
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // The sheet is dismissed before the listener runs, so every tap closes it. The
                    // result is false when there is no listener.
                    dismiss();

                    return navigationListener != null && navigationListener.onNavigationItemSelected(item);
                }
            });
        }

        return view;
    }
}
