/* Stand-in data of the native navigation core: an error of a non-route server request. */
package com.autonavi.ae.guide;

public class ServerErrorInfo {
    public int errorCode;
    public String errorMessage;
}
