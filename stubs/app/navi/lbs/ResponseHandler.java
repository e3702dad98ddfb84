/* Stand-in for the offline locator's response handler: the head of its buffer chain. */
package app.navi.lbs;

public final class ResponseHandler {
    public final RequestBuffer buffer;

    public ResponseHandler(RequestBuffer buffer) {
        this.buffer = buffer;
    }
}
