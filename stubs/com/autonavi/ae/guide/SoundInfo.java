/* Stand-in data of the native navigation core: one text the core wants spoken. */
package com.autonavi.ae.guide;

public class SoundInfo {
    public String text;
    public int type;
    public int priority;
    public int uId;
}
