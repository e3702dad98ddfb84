/* Stand-in for the builder of the offline locator's requests; nothing is built without a server. */
package app.navi.lbs;

public final class RequestBuilder {
}
