/* Stand-in data of the native navigation core: exit signs of the next junction. */
package com.autonavi.ae.guide;

public class ExitDirectionInfo {
}
