package de.talnolor.app;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import androidx.lifecycle.MutableLiveData;

import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.gson.Gson;

import de.talnolor.firebase.messaging.MessagingTokenProvider;
import de.talnolor.tracking.Webbug;
import de.talnolor.data.push.PushDatabase;
import de.talnolor.data.push.PushRepository;
import de.talnolor.data.rss.RssDatabase;
import de.talnolor.data.rss.RssRepository;
import de.talnolor.data.ticketing.EntitlementRepository;
import de.talnolor.data.ticketing.EntitlementsDatabase;
import de.talnolor.utils.logger.RequestFileLogger;
import de.talnolor.ticketing.web.HttpsTicketFetcher;
import de.talnolor.ticketing.web.NativeTicketFetcher;
import de.talnolor.ticketing.TicketEosConnector;
import de.talnolor.trm.TrmService;
import de.talnolor.utils.logger.RequestLogger;

import ellazo.AppDependencies;
import ellazo.AppServices;
import ellazo.CloudException;
import ellazo.CloudSession;
import ellazo.CryptoUtil;
import ellazo.EntitlementFetcher;
import ellazo.HttpRequests;
import ellazo.PreferenceStore;
import ellazo.ProviderRegistry;
import ellazo.ServiceRegistry;
import ellazo.SettingsProvider;
import ellazo.TrmHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Sets up what the whole process takes as given: the configuration (MainConfig.instance and the
 * feature flags), the preference stores, WorkManager and the embedded SDK. WorkManager and the
 * request log are set up once per process; later calls set the rest up for their context.
 */
public final class AppInitializer {
    private static boolean initialized;

    private AppInitializer() {
    }

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SettingsProvider settingsProvider = SettingsProvider.load(appContext);
        // MainConfig is also the FeatureFlags instance; each Application reads its own configuration.
        new MainConfig(settingsProvider);
        PreferenceStore.init(appContext);
        // The services that screens reach through AppServices (location input, departures, links).
        AppServices.setInstance(new AppDependencies(appContext));
        // Tracking that the user agreed to in an earlier run starts again (it does nothing while
        // tracking is off or its trackers already run).
        Webbug.tryEnableTracking(appContext);
        PushRepository.instance = new PushRepository(PushDatabase.Companion.getInstance(appContext).getPushDao());
        RssRepository.instance = new RssRepository(RssDatabase.Companion.getProvider().getInstance(appContext).channelDao());
        HttpRequests.appContext = appContext;
        // The stored tickets' ids and addresses are encrypted with a deterministic key (CryptoUtil), its keyset wrapped
        // by the device's key store as the encrypted stores wrap theirs; without a key store it stays unset.
        try {
            DeterministicAeadConfig.register();
            CryptoUtil.INSTANCE.setKeysSetHandle(new AndroidKeysetManager.Builder()
                    .withSharedPref(appContext, "keyset", "haf_entitlement_keyset")
                    .withKeyTemplate(KeyTemplates.get("AES256_SIV"))
                    .withMasterKeyUri("android-keystore://haf_enc_master_key")
                    .build()
                    .getKeysetHandle());
            CryptoUtil.INSTANCE.setInitialized(true);
        } catch (Exception e) {
            android.util.Log.w("AppInitializer", "no key for the stored tickets", e);
        }
        // The fetchers that load and show a stored ticket, in the order they are asked.
        EntitlementFetcher.INSTANCE.setFetchers(new ArrayList<>(Arrays.asList(new HttpsTicketFetcher(), new NativeTicketFetcher())));
        EntitlementRepository.instance = new EntitlementRepository(EntitlementsDatabase.EntitlementsDatabaseHelper.getInstance(appContext).getEntitlementDao());
        // The messaging token, which the push registration sends to the server (PushRegistrationHandler).
        MessagingTokenProvider tokenProvider = new MessagingTokenProvider();
        ProviderRegistry.INSTANCE.getProviders().put(tokenProvider.getKey(), tokenProvider);
        // The embedded SDK, through the app's bridge to it, with the ticket connector if one is
        // registered (the SDK itself loads its content once until it is closed).
        TrmService trmService = TrmHelper.INSTANCE.getService();
        if (trmService != null) {
            trmService.init(appContext, ServiceRegistry.get(TicketEosConnector.class), new MutableLiveData<>(),
                    Collections.emptyMap(), new Gson());
        }
        // The sign-in service's session (the Login and Logout actions, the cloud profiles) on this
        // context's configuration and store; each Application opens its own (init refuses a second).
        // Its store is encrypted as the tickets' key is: without a key store it stays closed (signed out).
        CloudSession.initialized = false;
        try {
            CloudSession.init(appContext);
        } catch (CloudException | IllegalStateException e) {
            android.util.Log.w("AppInitializer", "no sign-in session", e);
        }
        if (initialized) {
            return;
        }
        WorkManager.initialize(appContext, new Configuration.Builder().build());
        // The server requests are logged to files while the developer settings switch it on.
        RequestLogger.init(new RequestFileLogger(appContext));
        initialized = true;
    }
}
