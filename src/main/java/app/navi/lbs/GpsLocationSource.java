/*
 * An Android Location fixed to the "gps" provider, with an added fix type byte and a last fix
 * time.
 */
package app.navi.lbs;

/**
 * GPS-based LocationSource implementation.
 */
public final class GpsLocationSource extends android.location.Location {

    public byte fixType;
    public long lastFixTime;

    public GpsLocationSource() {
        super("gps");
    }
}
