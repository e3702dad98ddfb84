/*
 * A one-method callback that hands over a key string when asked.
 */
package app.navi.lbs;

/**
 * Gives the offline locator its key when OfflineConfig initializes it with a callback.
 */
public interface InitCallback {
    String getKey();
}
