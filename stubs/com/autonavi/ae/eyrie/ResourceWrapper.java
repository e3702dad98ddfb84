/* Stand-in data of the native eyrie view: a resource file the core asked for. */
package com.autonavi.ae.eyrie;

public class ResourceWrapper {
    public byte[] data;
}
