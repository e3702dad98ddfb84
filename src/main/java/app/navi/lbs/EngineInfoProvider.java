/*
 * Caches one instance per product name and says whether the engine can be used, which is true when
 * the manifest holds a non-empty SDK key.
 */
package app.navi.lbs;

import android.content.Context;
import android.text.TextUtils;

/**
 * What the native engine is told about a product: available only with an SDK key.
 */
public final class EngineInfoProvider {
    private static EngineInfoProvider instance;
    private final String product;

    private EngineInfoProvider(String product) {
        this.product = product;
    }

    public static synchronized EngineInfoProvider getInstance(String product) {
        // Only one instance is kept, so getInstance("a"), then "b", then "a" again creates three
        // objects.
        if (instance == null || !instance.product.equals(product)) {
            instance = new EngineInfoProvider(product);
        }
        return instance;
    }

    public boolean isAvailable(Context context) {
        return !TextUtils.isEmpty(getKey(context));
    }

    /**
     * The key is read from the manifest on every call, whatever the product.
     */
    public String getKey(Context context) {
        return AppKeyUtils.getAppKey(context);
    }
}
