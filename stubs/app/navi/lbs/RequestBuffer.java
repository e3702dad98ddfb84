/* Stand-in for a request buffer of the offline locator's chain; next is the stage after it. */
package app.navi.lbs;

public final class RequestBuffer {
    public final ResponseBuffer next;

    public RequestBuffer() {
        this(null);
    }

    public RequestBuffer(ResponseBuffer next) {
        this.next = next;
    }
}
