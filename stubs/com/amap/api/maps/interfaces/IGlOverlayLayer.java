/* Stand-in for the map renderer's layer of overlays drawn on the map itself; it also sets an
   overlay's properties by name. */
package com.amap.api.maps.interfaces;

public interface IGlOverlayLayer extends INativeOverlayLayer {
    Object getNativeProperties(String id, String name, Object[] args);
}
