/*
 * Navigation action under the id "openid_login", titled with the login string, that builds a new
 * OpenIdLoginScreen each time the navigation layer asks for its screen; INSTANCE gives callers one
 * shared action object.
 */
package de.talnolor.app.menu.navigationactions;

import de.talnolor.common.R;

import login.OpenIdLoginScreen;

import kotlin.jvm.internal.Intrinsics;

import ellazo.BaseFragment;

import androidx.fragment.app.FragmentActivity;

public final class OpenIdLogin extends DefaultStackNavigationAction {

    public static final OpenIdLogin INSTANCE = new OpenIdLogin();

    public OpenIdLogin() {
        super("openid_login", R.string.haf_nav_title_login, 0);
    }

    @Override
    public BaseFragment createScreen(FragmentActivity navActivity) {
        Intrinsics.checkNotNullParameter(navActivity, "activity");
        // Each call returns a fresh screen, so no fragment instance is shared between separate
        // navigations.
        return new OpenIdLoginScreen();
    }
}
