/*
 * Stand-in for Google Play services' location service, the process that the location client
 * library binds to. It answers from android.location: LocationManager's last known locations and
 * location updates, its providers for the settings check, and its PendingIntent removal; geofences,
 * location callbacks and mock mode are kept in memory, one store per application. Every call answers
 * at once, on the caller's thread. Activity recognition has no detector here: its calls are
 * accepted with a success status.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.annotation.Nullable;

import app.location.ExtendedStatusCodes;
import app.location.LocationCallback;
import app.location.LocationStatusCodes;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class LocationServiceClient extends BaseGmsClient<zzam> {
    /**
     * How many geofences one app may hold at a time.
     */
    static final int MAX_GEOFENCES = 100;
    private static final Status SUCCESS = new Status(CommonStatusCodes.SUCCESS);
    private static final Map<Context, Store> STORES = new WeakHashMap<>();

    private final Context context;
    private final Looper looper;
    private final LocationManager locationManager;
    private final Store store;

    /**
     * What the service keeps for one app.
     */
    private static final class Store {
        final Map<ListenerHolder.ListenerKey<?>, LocationListener> listeners = new HashMap<>();
        final Map<String, PendingIntent> geofences = new HashMap<>();
        boolean mockMode;
        @Nullable
        Location mockLocation;
    }

    public LocationServiceClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String tag, ClientSettings clientSettings) {
        this.context = context;
        this.looper = looper;
        locationManager = context.getSystemService(LocationManager.class);
        synchronized (STORES) {
            store = STORES.computeIfAbsent(context.getApplicationContext(), c -> new Store());
        }
    }

    /**
     * The mock location in mock mode, else the newest last known location of the enabled
     * providers, or null.
     */
    @Nullable
    public Location getLastLocation() {
        if (store.mockMode) {
            return store.mockLocation;
        }
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Registers the holder's callback for updates from the provider the priority needs: GPS for
     * high accuracy, the passive provider for no power, else the network provider.
     */
    public void requestLocationUpdates(LocationRequest request, ListenerHolder<LocationCallback> holder) throws RemoteException {
        // Each priority maps to a single LocationManager provider, and balanced and low power both
        // map to network. The fused provider blends its sources instead.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER
                : request.priority == LocationRequest.PRIORITY_NO_POWER ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Each fix arrives alone in its own LocationResult, so there is no batching as with a
        // maximum wait time in the real service.
        LocationListener listener = location -> holder.getListener().onLocationResult(new LocationResult(Collections.singletonList(location)));
        try {
            // Only priority, interval and smallest displacement are read from the request; its
            // other settings, such as an update count or expiry, have no effect here.
            locationManager.requestLocationUpdates(provider, request.intervalMillis, request.smallestDisplacementMeters, listener, looper);
        } catch (IllegalArgumentException e) {
            throw new RemoteException(provider + " location is not available");
        }
        store.listeners.put(holder.getListenerKey(), listener);
    }

    public void unregisterListener(ListenerHolder.ListenerKey<?> key, zzah callback) throws RemoteException {
        LocationListener listener = store.listeners.remove(key);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        callback.zzb(new zzaa(SUCCESS));
    }

    public void removeLocationUpdates(PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> holder) {
        locationManager.removeUpdates(pendingIntent);
        holder.setResult(SUCCESS);
    }

    /**
     * Locations are delivered as they come, so there is nothing held back to flush.
     */
    public void flushLocations(zzah callback) throws RemoteException {
        callback.zzb(new zzaa(SUCCESS));
    }

    public void setMockMode(boolean mockMode) {
        store.mockMode = mockMode;
        store.mockLocation = null;
    }

    /**
     * Takes the mock location and delivers it to every registered callback; refused outside mock
     * mode.
     */
    public void setMockLocation(Location location) throws RemoteException {
        if (!store.mockMode) {
            throw new RemoteException("Mock mode is off");
        }
        store.mockLocation = location;
        for (LocationListener listener : new ArrayList<>(store.listeners.values())) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Keeps the request's geofences under their ids, with the intent they fire. Fails with
     * GEOFENCE_NOT_AVAILABLE while location is off and TOO_MANY_GEOFENCES past the limit.
     */
    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> holder) {
        Map<String, PendingIntent> added = new HashMap<>(store.geofences);
        for (zzbe geofence : request.geofences) {
            // Geofences are only stored under their ids. Nothing here watches location or fires
            // their intents, as the real service does on a transition.
            added.put(geofence.requestId, pendingIntent);
        }
        int code = !locationManager.isLocationEnabled() ? LocationStatusCodes.GEOFENCE_NOT_AVAILABLE
                : added.size() > MAX_GEOFENCES ? LocationStatusCodes.TOO_MANY_GEOFENCES : CommonStatusCodes.SUCCESS;
        if (code == CommonStatusCodes.SUCCESS) {
            store.geofences.putAll(added);
        }
        holder.setResult(new Status(code));
    }

    public void removeGeofencesByIntent(PendingIntent pendingIntent, zzah callback) throws RemoteException {
        store.geofences.values().removeIf(pendingIntent::equals);
        callback.zzb(new zzaa(SUCCESS));
    }

    public void removeGeofencesByIds(List<String> ids, BaseImplementation.ResultHolder<Status> holder) {
        store.geofences.keySet().removeAll(ids);
        holder.setResult(SUCCESS);
    }

    /**
     * Checks each request against the providers it needs: GPS for high accuracy, GPS or network
     * otherwise, none for no power. A missing provider gives SETTINGS_CHANGE_UNAVAILABLE; one
     * that is off gives RESOLUTION_REQUIRED with the location settings screen to resolve it.
     */
    public void checkSettings(LocationSettingsRequest request, BaseImplementation.ResultHolder<LocationSettingsResult> holder, @Nullable String tag) {
        List<String> providers = locationManager.getAllProviders();
        boolean gpsPresent = providers.contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        int code = CommonStatusCodes.SUCCESS;
        for (LocationRequest locationRequest : request.locationRequests) {
            boolean gpsOnly = locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
            if (locationRequest.priority == LocationRequest.PRIORITY_NO_POWER) {
                continue;
            }
            if (!(gpsOnly ? gpsPresent : gpsPresent || networkPresent)) {
                code = ExtendedStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
                break;
            }
            // An off provider does not stop the loop, so a later request with a missing provider
            // can still replace RESOLUTION_REQUIRED with SETTINGS_CHANGE_UNAVAILABLE.
            if (!(gpsOnly ? gpsUsable : gpsUsable || networkUsable)) {
                code = CommonStatusCodes.RESOLUTION_REQUIRED;
            }
        }
        PendingIntent resolution = code != CommonStatusCodes.RESOLUTION_REQUIRED ? null
                : PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        holder.setResult(new LocationSettingsResult(new Status(code, null, resolution),
                new LocationSettingsStates(gpsUsable, networkUsable, gpsPresent, networkPresent)));
    }

    public void requestActivityUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) {
    }

    public void removeUpdatesByIntent(PendingIntent pendingIntent) {
    }

    public void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> holder) {
        holder.setResult(SUCCESS);
    }

    /**
     * Removes activity transition updates.
     */
    public void removeUpdates(PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> holder) {
        holder.setResult(SUCCESS);
    }

    /**
     * Removes sleep segment updates.
     */
    public void requestUpdates(PendingIntent pendingIntent, BaseImplementation.ResultHolder<Status> holder) {
        holder.setResult(SUCCESS);
    }

    /**
     * The service's binder interface: it takes sleep segment requests.
     */
    @Override
    public zzam getService() {
        return (pendingIntent, request, callback) -> callback.onResult(SUCCESS);
    }
}
