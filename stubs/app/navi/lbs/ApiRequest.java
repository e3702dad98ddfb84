/* Stand-in for the offline locator's request to its database server (none is reached here): it
   keeps what the request would carry, the embedded config block and the device's details. */
package app.navi.lbs;

import android.content.Context;

public final class ApiRequest {
    public final RequestBuilder builder;
    public final ResponseHandler handler;
    public final String block;
    public final Object[] deviceInfo;

    public ApiRequest(Context context, RequestBuilder builder, ResponseHandler handler, String block, Object[] deviceInfo) {
        this.builder = builder;
        this.handler = handler;
        this.block = block;
        this.deviceInfo = deviceInfo;
    }
}
