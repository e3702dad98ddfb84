/*
 * Represents a map plugin by its string id, optionally paired with a live MapPlugin instance.
 * InstancePluginRef carries both the id and the instance, while IdOnlyPluginRef carries only the
 * id and leaves the instance null. Equality and hashing look only at the concrete class and the
 * id. So two InstancePluginRefs with the same id but different instances compare equal, while an
 * InstancePluginRef and an IdOnlyPluginRef with the same id do not. The static strings are fixed
 * ids that callers can pass to either constructor.
 */
package app.map.plugin;

import com.mapbox.maps.plugin.MapPlugin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MapPluginRef {

    @NotNull
    public static final String LOCATION_COMPONENT_PLUGIN_ID = "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID";
    @NotNull
    public static final String CAMERA_PLUGIN_ID = "MAPBOX_CAMERA_PLUGIN_ID";
    @NotNull
    public static final String COMPASS_PLUGIN_ID = "MAPBOX_COMPASS_PLUGIN_ID";

    @NotNull
    public static final String GESTURES_PLUGIN_ID = "MAPBOX_GESTURES_PLUGIN_ID";

    @NotNull
    public static final String LOGO_PLUGIN_ID = "MAPBOX_LOGO_PLUGIN_ID";

    @NotNull
    public static final String ATTRIBUTION_PLUGIN_ID = "MAPBOX_ATTRIBUTION_PLUGIN_ID";

    @NotNull
    public static final String SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID";

    @NotNull
    public static final String ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID";

    @NotNull
    public static final String LIFECYCLE_PLUGIN_ID = "MAPBOX_LIFECYCLE_PLUGIN_ID";

    @NotNull
    public static final String VIEWPORT_PLUGIN_ID = "MAPBOX_VIEWPORT_PLUGIN_ID";

    @NotNull
    public static final String MAP_OVERLAY_PLUGIN_ID = "MAPBOX_MAP_OVERLAY_PLUGIN_ID";

    @NotNull
    public final String pluginId;
    /**
     * Null for IdOnlyPluginRef, and never part of equals or hashCode.
     */
    @Nullable
    public final MapPlugin pluginInstance;
    @NotNull
    public static final Companion Companion = new Companion();
    public static final class InstancePluginRef extends MapPluginRef {
        public InstancePluginRef(@NotNull String id, @NotNull MapPlugin instance) {
            // The parent constructor must run first, so the fields are assigned before the null
            // checks below; a null argument still makes the check throw, and the object is never
            // handed out.
            super(id, instance, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(instance, "instance");
        }
    }

    public static final class IdOnlyPluginRef extends MapPluginRef {
        public IdOnlyPluginRef(@NotNull String id) {
            super(id, null, null);
            Intrinsics.checkNotNullParameter(id, "id");
        }
    }

    /**
     * Assigns without validation; the subclasses perform the null checks.
     */
    public MapPluginRef(String pluginId, MapPlugin pluginInstance) {
        this.pluginId = pluginId;
        this.pluginInstance = pluginInstance;
    }

    @NotNull
    public final String getPluginId() {
        return this.pluginId;
    }

    @Nullable
    public final MapPlugin getPluginInstance() {
        return this.pluginInstance;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Comparing runtime classes keeps the two subclasses from ever being equal to each other.
        if (other != null && Intrinsics.areEqual(getClass(), other.getClass())) {
            return Intrinsics.areEqual(((MapPluginRef) other).pluginId, this.pluginId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the id alone, matching equals; for an id whose hashCode is 10 the result is 41.
        return this.pluginId.hashCode() + 31;
    }

    @Override
    @NotNull
    public String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder();
        sb.append("pluginId = ");
        sb.append(this.pluginId);
        sb.append(", pluginInstance = ");
        // Prints the instance's class rather than the instance itself, and the word null when
        // there is no instance.
        MapPlugin mapPlugin = this.pluginInstance;
        if (mapPlugin != null) {
            obj = mapPlugin.getClass();
        } else {
            obj = null;
        }
        sb.append(obj);
        return sb.toString();
    }

    public /* synthetic */ MapPluginRef(String str, MapPlugin mapPlugin, DefaultConstructorMarker constructorMarker) {
        this(str, mapPlugin);
    }
    public static final class Companion {

        public Companion() {
        }
    }
}
