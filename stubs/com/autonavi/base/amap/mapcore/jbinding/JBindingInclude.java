/* Stand-in for the map engine's native-binding marker: classes it names are kept for the native side. */
package com.autonavi.base.amap.mapcore.jbinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface JBindingInclude {
}
