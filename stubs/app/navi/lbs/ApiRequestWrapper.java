/* Stand-in for the offline locator's request runner; with no server it only holds the request. */
package app.navi.lbs;

public final class ApiRequestWrapper {
    public final ApiRequest request;

    public ApiRequestWrapper(ApiRequest request) {
        this.request = request;
    }
}
