package app.navi.lbs;

/**
 * The body of a response of the navigation network layer.
 */
public final class FetchResult {
    public final byte[] data;

    public FetchResult(byte[] data) {
        this.data = data;
    }
}
