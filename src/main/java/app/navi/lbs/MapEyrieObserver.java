/*
 * Serves the navigation core's render callbacks for an EyrieNaviView. It loads byte data for XML
 * and resource ids from app assets, turns drawable resources or SVG assets into textures, moves
 * the view's map camera to the state the core sends, and relays cross-image and speed-view events
 * to a view-change listener. The context and view are set at construction, while the listener is
 * whatever setEyrieViewChangeListener last stored, so events that arrive before one is set go
 * nowhere. The three loaders and the camera, cross-image and speed-view callbacks catch their
 * failures and return null or do nothing instead of throwing.
 */
package app.navi.lbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.autonavi.ae.eyrie.ResourceWrapper;
import com.autonavi.ae.eyrie.TextureWrapper;
import com.autonavi.ae.maps.CoreMapOperatorStatus;
import com.caverock.androidsvg.SVG;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MapEyrieObserver implements AMapNaviCoreEyrieObserver {
   public Context context;
   public EyrieNaviView navView;
   public boolean crossImageShown = false;
   public AbstractNaviView.OnViewChangeListener listener;

   public MapEyrieObserver(Context context, EyrieNaviView navView) {
      this.context = context;
      this.navView = navView;
   }

   /**
    * Static accessor that the anonymous camera callback in setMapStatus uses to reach navView when
    * an animation ends.
    */
   public static EyrieNaviView getNavView(MapEyrieObserver observer) {
      return observer.navView;
   }

   @Override
   public final int getAnimCount() {
      // Together with isInAnimation returning false, the core sees this observer as never running
      // animations.
      return 0;
   }

   @Override
   public final boolean isInAnimation() {
      return false;
   }

   @Override
   public final ResourceWrapper loadAssetXmlData(String name) {
      // Any exception from the read is printed and the method returns null, not a half-filled
      // wrapper.
      ResourceWrapper wrapper;
      try {
         wrapper = new ResourceWrapper();
         Context ctx = this.context;
         StringBuilder path = new StringBuilder();
         // Example: name "lane" gives eyrie/cloudres/lane.xml where the separator is a slash.
         wrapper.data = AssetReader.readAssetBytes(ctx, path.append("eyrie/cloudres").append(File.separator).append(name).append(".xml").toString());
      } catch (Exception e) {
         e.printStackTrace();
         wrapper = null;
      }

      return wrapper;
   }

   @Override
   public final ResourceWrapper loadResourceData(int type, int resourceId) {
      ResourceWrapper wrapper;
      try {
         wrapper = new ResourceWrapper();
         // Four ids map to fixed zip assets; every other id is resolved through
         // NaviSession.resourceNames to eyrie/<name>.dat, so a name "arrow" reads eyrie/arrow.dat.
         if (220001 == resourceId) {
            wrapper.data = AssetReader.readAssetBytes(this.context, "eyrie/lottie_overspeed_pulse.zip");
         } else if (220002 == resourceId) {
            wrapper.data = AssetReader.readAssetBytes(this.context, "eyrie/navi_speed_view.zip");
         } else if (220005 == resourceId) {
            wrapper.data = AssetReader.readAssetBytes(this.context, "eyrie/lottie_traffic_light.zip");
         } else if (171077 == resourceId) {
            wrapper.data = AssetReader.readAssetBytes(this.context, "eyrie/lottie_traffic_light_dy_con_sd.zip");
         } else {
            Context ctx = this.context;
            StringBuilder path = new StringBuilder("eyrie");
            path.append(File.separator);
            path.append(NaviSession.resourceNames.get(resourceId));
            path.append(".dat");
            wrapper.data = AssetReader.readAssetBytes(ctx, path.toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
         wrapper = null;
      }

      return wrapper;
   }

   @Override
   public final TextureWrapper loadTextureData(int type, int resourceId) {
      InputStream inputStream = null;
      ByteArrayOutputStream outputStream = null;

      try {
         // With DebugFlags.useSdkPackage set, drawables are looked up in the SDK's package instead
         // of the host app's.
         String packageName = DebugFlags.useSdkPackage ? "com.amap.api.navi" : this.context.getPackageName();
         String resourceName = NaviSession.resourceNames.get(resourceId);
         // An id with no name in NaviSession.resourceNames yields no texture at all, without
         // trying the SVG fallback.
         if (TextUtils.isEmpty(resourceName)) {
            return null;
         }

         int identifier = ViewInflater.getResources(this.context).getIdentifier(resourceName, "drawable", packageName);
         if (identifier <= 0) {
            // no drawable resource: render the SVG asset of the same name instead
            SVG svg = SVG.getFromAsset(this.context.getAssets(), "svg/" + resourceName + ".svg");
            Bitmap svgBitmap;
            if (svg != null) {
               Picture picture = svg.renderToPicture(null);
               Drawable drawable = new PictureDrawable(picture);
               // The bitmap takes the picture's intrinsic size, so the SVG is drawn at its own
               // declared size with no density scaling.
               svgBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(svgBitmap);
               drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
               drawable.draw(canvas);
            } else {
               svgBitmap = null;
            }

            if (svgBitmap != null) {
               // An ARGB_8888 bitmap uses four bytes per pixel, so a 48 by 48 icon fills a
               // 9216-byte buffer of raw pixels.
               ByteBuffer buffer = ByteBuffer.allocate(svgBitmap.getByteCount());
               svgBitmap.copyPixelsToBuffer(buffer);
               byte[] pixels = buffer.array();
               TextureWrapper wrapper = new TextureWrapper();
               wrapper.width = svgBitmap.getWidth();
               wrapper.height = svgBitmap.getHeight();
               wrapper.data = pixels;
               wrapper.scale = 1.0F;
               // This path sends raw pixels with type 4 and scale 1, while the drawable path below
               // sends PNG bytes with type 0; the bitmap is recycled only after its pixels have
               // been copied out.
               wrapper.type = 4;
               svgBitmap.recycle();
               buffer.clear();
               return wrapper;
            }

            return null;
         }

         TypedValue typedValue = new TypedValue();
         inputStream = ViewInflater.getResources(this.context).openRawResource(identifier, typedValue);
         Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
         outputStream = new ByteArrayOutputStream();
         // The decoded bitmap is re-encoded as lossless PNG, so data holds PNG bytes rather than
         // pixels, while width and height still come from the decoded bitmap.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
         byte[] data = outputStream.toByteArray();
         // A resource marked DENSITY_DEFAULT is treated as 160 dpi, and one marked DENSITY_NONE
         // gets 0, which makes the scale below stay 1.
         int density = typedValue.density;
         if (density == TypedValue.DENSITY_DEFAULT) {
            density = DisplayMetrics.DENSITY_DEFAULT;
         } else if (density == TypedValue.DENSITY_NONE) {
            density = 0;
         }

         // Example: a drawable from a 320 dpi folder on a 480 dpi screen gives scale 480 / 320 =
         // 1.5; an unknown screen density also falls back to 1.
         DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
         int densityDpi;
         if (displayMetrics != null) {
            densityDpi = displayMetrics.densityDpi;
         } else {
            densityDpi = 0;
         }

         // scale from the resource density to the screen density
         float scale = densityDpi > 0 && density > 0 ? (float)densityDpi / density : 1.0F;
         TextureWrapper wrapper = new TextureWrapper();
         wrapper.width = bitmap.getWidth();
         wrapper.height = bitmap.getHeight();
         wrapper.data = data;
         wrapper.scale = scale;
         wrapper.type = 0;
         bitmap.recycle();
         return wrapper;
      } catch (Throwable e) {
         // Any failure, including a null bitmap from an undecodable stream, ends in null; the
         // finally block still closes both streams.
         return null;
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   @Override
   public final void removeAllAnimations(boolean clear) {
   }

   @Override
   public final void requireMapRefresh(int fps) {
      // The fps reaches the map only while both the view and its map exist; otherwise the request
      // is dropped.
      EyrieNaviView view = this.navView;
      if (view != null && view.getMap() != null) {
         this.navView.getMap().setRenderFps(fps);
      }

   }

   @Override
   public final void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener) {
      // Replaces any earlier listener; null stops cross-image and speed-view events from being
      // forwarded.
      this.listener = listener;
   }

   /**
    * Applies the core's camera state. Mode 3 ignores it. Center, angle and tilt flagged invalid
    * keep the current camera values.
    */
   @Override
   public final void setMapStatus(CoreMapOperatorStatus status) {
      try {
         double mapCenterLon = status.mapCenterLon;
         if (this.navView == null) {
            return;
         }

         if (3 == this.navView.getMapShowMode()) {
            return;
         }

         AMap map = this.navView.getMap();
         if (status.isMapProjectValid) {
            // The anchors are scaled by the view size: anchorX 0.5 on a 1080-pixel-wide view moves
            // the map's center point to x 540.
            map.setPointToCenter((int)(this.navView.getWidth() * status.screenAnchorX), (int)(this.navView.getHeight() * status.screenAnchorY));
         }

         CameraPosition cameraPosition = map.getCameraPosition();
         CameraPosition.Builder builder = CameraPosition.builder();
         if (status.isMapCenterValid) {
            builder.target(new LatLng(status.mapCenterLat, status.mapCenterLon));
         } else {
            builder.target(cameraPosition.target);
         }

         if (status.isMapAngleValid) {
            builder.bearing(status.mapAngle);
         } else {
            builder.bearing(cameraPosition.bearing);
         }

         if (status.isCameraDegreeValid) {
            builder.tilt(status.cameraDegree);
         } else {
            builder.tilt(cameraPosition.tilt);
         }

         // Zoom follows a priority: with auto zoom off in the view options and show mode 1, the
         // view's lock zoom wins even over a valid core level; otherwise a valid core level is
         // used, else the current zoom is kept.
         float zoom = cameraPosition.zoom;
         AMapNaviViewOptions viewOptions = this.navView.getViewOptions();
         if (viewOptions != null && !viewOptions.isAutoChangeZoom() && this.navView.getMapShowMode() == 1) {
            zoom = this.navView.getLockZoom();
         } else if (status.isMapLevelValid) {
            zoom = status.mapLevel;
         }

         builder.zoom(zoom);
         // A positive duration animates and brackets the move with onCameraAnimationStart and a
         // matching end call from both onCancel and onFinish, so a cancelled animation closes the
         // bracket as well as a finished one; zero or negative jumps at once.
         if (status.duration > 0) {
            this.navView.onCameraAnimationStart();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), status.duration, new AMap.CancelableCallback() {
               @Override
               public final void onCancel() {
                  MapEyrieObserver.getNavView(MapEyrieObserver.this).onCameraAnimationEnd();
               }

               @Override
               public final void onFinish() {
                  MapEyrieObserver.getNavView(MapEyrieObserver.this).onCameraAnimationEnd();
               }
            });
         } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
         }
      } catch (Throwable e) {
         // The error is printed and swallowed; a projection center set at the top may already have
         // taken effect.
         e.printStackTrace();
      }

   }

   @Override
   public final void showOrHideCrossImage(boolean show) {
      try {
         // Only changes reach the listener. The flag updates even with no listener set, so a
         // listener added later hears only the next change.
         if (this.crossImageShown == show) {
            return;
         }

         this.crossImageShown = show;
         if (this.listener != null) {
            this.listener.showOrHideCrossImage(show);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void speedViewShowOrHideIntervalSegment(boolean show, float value) {
      try {
         // Unlike the cross image, every call is forwarded with no check for repeats.
         if (this.listener != null) {
            this.listener.speedViewShowOrHideIntervalSegment(show, value);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}
