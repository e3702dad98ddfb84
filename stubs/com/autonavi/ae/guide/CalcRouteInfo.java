/* Stand-in data of the native navigation core: a failed route calculation. */
package com.autonavi.ae.guide;

public class CalcRouteInfo {
    /** Travel type of the request (1 drive, 2 ride, 3 walk, 4 e-bike). */
    public int mode;
    /** Calculation type (0 new, 1 off-route, 3 manual, 4 pushed data). */
    public int type;
    public int state;
    public String stateText;
    public int errorCode;
    public ErrorInfo errorInfo = new ErrorInfo();

    public static class ErrorInfo {
        public boolean isRestServerError;
        public String infoCode;
    }
}
