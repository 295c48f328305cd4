package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.milara.bmfclubapp.data.glide.MyAppGlideModule;

import app.glide.AppRequestManager;

/**
 * The glue Glide's annotation processor writes for an AppGlideModule, written by hand: Glide finds
 * this class by name, runs MyAppGlideModule through it and builds every request manager as the
 * app's AppRequestManager (which the casts in app.glide.GlideRequests rely on).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * Glide builds this class by reflection with the application context, so the Context parameter
     * must stay even though it goes unused.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager Glide creates is an AppRequestManager. Another factory would make
        // the casts in GlideRequests fail.
        return AppRequestManager::new;
    }
}
