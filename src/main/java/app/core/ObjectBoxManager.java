/*
 * Builds one ObjectBox store bound to the application context and hands it out. init must run
 * before get, which otherwise throws.
 */
package app.core;

import android.app.Application;

import app.db.ObjectBoxModel;

import com.zalnorix.app.YounitApp;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectBoxManager {

    public static final ObjectBoxManager INSTANCE = new ObjectBoxManager();

    private ObjectBoxManager() {
    }

    /**
     * Replaced on each call to init.
     */
    private static BoxStore boxStore;

    /**
     * Returns the store created by {@link #init()}.
     */
    public final BoxStore get() {
        BoxStore boxStore = ObjectBoxManager.boxStore;
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
        }
        return boxStore;
    }

    public final void init() {
        // The builder comes from ObjectBoxModel, so the stored entity types are the ones it
        // defines.
        BoxStoreBuilder builder = ObjectBoxModel.builder();
        Application instance = YounitApp.Companion.getInstance();
        Intrinsics.checkNotNull(instance);
        BoxStore build = builder.androidContext(instance.getApplicationContext()).build();
        Intrinsics.checkNotNullExpressionValue(build, "ObjectBoxModel.builder()\n  …ext)\n            .build()");
        boxStore = build;
        // The library and native versions are written through the error logger after each
        // successful build.
        AppUtilsKt.logError("Using ObjectBox " + BoxStore.getVersion() + " (" + BoxStore.getVersionNative() + ')');
    }
}
