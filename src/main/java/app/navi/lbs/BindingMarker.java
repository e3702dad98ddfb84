package app.navi.lbs;

import com.autonavi.base.amap.mapcore.jbinding.JBindingInclude;

/**
 * Empty class marked for inclusion by jbinding.
 */
@JBindingInclude
public class BindingMarker {
}
