/* Stand-in data of the native eyrie view: one traffic status's route colour. */
package com.autonavi.ae.maps;

public class CoreRouteTrafficStatusColor {
}
