/* Stand-in for a response buffer of the offline locator's chain; next is the stage after it. */
package app.navi.lbs;

public final class ResponseBuffer {
    public final RequestBuffer next;

    public ResponseBuffer() {
        this(null);
    }

    public ResponseBuffer(RequestBuffer next) {
        this.next = next;
    }
}
