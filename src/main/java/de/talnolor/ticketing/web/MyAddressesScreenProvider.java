/*
 * Supplies the addresses screen under a fixed key. getValue ignores its context, bundle and
 * continuation and returns a new screen at once, so each call gets a fresh instance and never
 * suspends.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.os.Bundle;

import de.talnolor.proguard.Keep;

import ellazo.BaseFragment;
import kotlin.coroutines.Continuation;
import ellazo.MyAddressesScreen;
import ellazo.ScreenProvider;

@Keep
public final class MyAddressesScreenProvider implements ScreenProvider<BaseFragment> {
    public final String key = "de.talnolor.ticketing.web.ADDRESSES";

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getValue(Context context, Bundle data, Continuation<? super BaseFragment> continuation) {
        return new MyAddressesScreen();
    }
}
