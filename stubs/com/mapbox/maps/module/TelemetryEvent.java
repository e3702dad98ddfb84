package com.mapbox.maps.module;

/**
 * Stand-in for the map SDK's named telemetry event (the telemetry service is not rebuilt; an event
 * only carries its name).
 */
public final class TelemetryEvent {
    public static final Companion Companion = new Companion();

    public final String name;

    private TelemetryEvent(String name) {
        this.name = name;
    }

    public static final class Companion {
        public TelemetryEvent create(String name) {
            return new TelemetryEvent(name);
        }
    }
}
