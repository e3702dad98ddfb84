/*
 * Viewport transition that moves the camera at once: it waits for the target state's first camera
 * options, applies them through easeTo with zero duration and delay under a fixed owner, then
 * reports completion with true. The camera anchor is saved and cleared around the move, then put
 * back, so the anchor does not act as a pivot for this jump.
 */
package app.viewport;

import androidx.annotation.RestrictTo;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.delegates.MapDelegateProvider;
import com.mapbox.maps.plugin.viewport.CompletionListener;
import com.mapbox.maps.plugin.viewport.state.ViewportState;
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A transition that moves the camera to the first camera options of the target state
 * with zero duration and start delay, clearing the camera anchor while doing so.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ViewportCameraTransition implements ViewportTransition {
    @NotNull
    public final CameraAnimationsPlugin cameraAnimationsPlugin;
    @Nullable
    public ScreenCoordinate savedAnchor;

    public ViewportCameraTransition(@NotNull MapDelegateProvider delegateProvider) {
        cameraAnimationsPlugin = CameraAnimationsUtils.getCamera(delegateProvider.getMapPluginProviderDelegate());
    }

    @Override
    @NotNull
    public Cancelable run(@NotNull ViewportState to, @NotNull final CompletionListener completionListener) {
        // The returned Cancelable comes from observeDataSource, so cancelling it stops waiting for
        // camera options.
        return to.observeDataSource((CameraOptions cameraOptions) -> {
            savedAnchor = cameraAnimationsPlugin.getAnchor();
            cameraAnimationsPlugin.setAnchor(null);
            MapAnimationOptions.Builder animationOptions = new MapAnimationOptions.Builder();
            animationOptions.duration(0L);
            animationOptions.startDelay(0L);
            animationOptions.owner("VIEWPORT_CAMERA_OWNER");
            cameraAnimationsPlugin.easeTo(cameraOptions, animationOptions.build(), null);
            cameraAnimationsPlugin.setAnchor(savedAnchor);
            // Completion is reported synchronously, right after the zero-length easeTo is issued
            // and the anchor restored.
            completionListener.onComplete(true);
            // Stop observing after the first camera options.
            return false;
        });
    }
}
