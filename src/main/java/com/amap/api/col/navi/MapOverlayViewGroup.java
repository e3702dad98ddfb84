/*
 * Hosts the map's GL view, an overlay view and the native overlay layer as stacked children, and
 * adds the on-map controls (map control view, scale, indoor switch, zoom, location button,
 * compass) when initDeferredViews runs. It also owns at most one info window: showInfoWindow
 * records the overlay and marks it dirty, redrawInfoWindow asks the adapter for a view and pins it
 * to the overlay's screen point, and hideInfoWindow removes it on the main handler. onLayout
 * places each child either by the anchor, offset and gravity in OverlayLayoutParams or at the
 * top-left corner. Control setters forward to the matching control, or to fallback.handleFallback
 * while that control is still null.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.interfaces.INativeOverlayLayer;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;
import com.autonavi.base.ae.gmap.listener.AMapWidgetListener;
import com.autonavi.base.amap.api.mapcore.BaseOverlayImp;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;
import com.autonavi.base.amap.mapcore.FPoint;
import com.autonavi.base.amap.mapcore.MapConfig;

import app.navi.lbs.AppInfo;
import app.navi.lbs.AssetBitmapDecoder;
import app.navi.lbs.CompassView;
import app.navi.lbs.ErrorReporter;
import app.navi.lbs.GridMapUtil;
import app.navi.lbs.InfoWindowAdapterManager;
import app.navi.lbs.LocationButtonView;
import app.navi.lbs.MapControlView;
import app.navi.lbs.OverlayLayerView;
import app.navi.lbs.OverlayView;
import app.navi.lbs.ScaleView;
import app.navi.lbs.ViewHelper;

public final class MapOverlayViewGroup extends ViewGroup implements
		IInfoWindowHost {
	/**
	 * Set only through setInfoWindowAdapterManager; showInfoWindow records an overlay only once
	 * this is set, and the info window paths below call it without a null check.
	 */
	public InfoWindowAdapterManager infoWindowAdapter;
	public Context context;
	public CompassView compassView;
	public ScaleView scaleView;
	public ZoomControlView zoomView;
	/**
	 * The overlay whose info window is shown, set by showInfoWindow(BasePointOverlay) and cleared
	 * by hideInfoWindow; redrawInfoWindow does nothing but hide while it is null.
	 */
	public BasePointOverlay infoWindowOverlay;
	/**
	 * The info window currently added as a child; attachInfoWindow swaps it and hideInfoWindow
	 * removes it on the main handler.
	 */
	public View infoWindowView;
	public Drawable infoWindowBackground = null;
	/**
	 * Set by showInfoWindow and cleared once getInfoWindow has asked the adapter, so the adapter
	 * is asked once per show and not on every redraw.
	 */
	public boolean infoWindowDirty;
	public boolean redrawEnabled = true;
	public MapControlView mapControlView;
	public IndoorSwitchView indoorSwitchView;
	public IAMapDelegate mapDelegate;
	public IGlOverlayLayer glOverlayLayer;
	public INativeOverlayLayer nativeOverlayLayer;
	public LocationButtonView locationButtonView;
	/**
	 * The adapter's last answer, returned by getInfoWindow while infoWindowDirty is false; it may
	 * be null.
	 */
	public View cachedInfoWindow;
	public OverlayView overlayView;
	/**
	 * While true the constructor skips initChildViews, so the controls exist only after
	 * initDeferredViews.
	 */
	public boolean deferredInit = true;
	public boolean logoEnabled = true;
	/**
	 * Takes every control call made while its target control is still null, with the same
	 * arguments.
	 */
	public ViewHelper fallback;

	public MapOverlayViewGroup(final Context context, IAMapDelegate aMap,
			IGlOverlayLayer glOverlayLayer,
			INativeOverlayLayer nativeOverlayLayer) {
		super(context);

		try {
			this.glOverlayLayer = glOverlayLayer;
			this.nativeOverlayLayer = nativeOverlayLayer;
			mapDelegate = aMap;
			this.context = context;
			fallback = new ViewHelper();
			overlayView = new OverlayView(context);
			LayoutParams mapViewLayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Counts the views inserted so far so overlayView lands right after the GL view, or at
			// index 0 when the delegate has no GL view.
			int index = 0;

			if (mapDelegate.getGLMapView() != null) {
				addView(mapDelegate.getGLMapView(), index, mapViewLayoutParams);
				index = index + 1;
			}

			addView(overlayView, index, mapViewLayoutParams);
			// Added last, so the native overlay layer draws above the map and overlay view; the
			// cast needs the layer to be an OverlayLayerView.
			addView((OverlayLayerView) this.nativeOverlayLayer,
					mapViewLayoutParams);

			if (!deferredInit) initChildViews(context);

		} catch (Throwable e) {
			e.printStackTrace();
			AppInfo.logException(e);
		}

	}

	/**
	 * Runs on every redraw: checks that the overlay is in bounds, reads its info window offset and
	 * screen position, then attaches or moves the adapter's view there. Markers with an icon view
	 * are asked through the native layer, every other overlay through the GL layer, the same split
	 * in all three lookups.
	 */
	@Override
	public void redrawInfoWindow() {
		try {
			// Stays true when there is no overlay, but the test below then takes the hide branch.
			boolean drawInfoWindow = true;
			if (infoWindowOverlay != null) {
				if (infoWindowOverlay instanceof Marker) {
					if (((Marker) infoWindowOverlay).isIconView()) {
						drawInfoWindow = nativeOverlayLayer
								.checkInBounds(infoWindowOverlay.getId());
					} else {
						drawInfoWindow = glOverlayLayer
								.checkInBounds(infoWindowOverlay.getId());
					}
				} else {
					drawInfoWindow = glOverlayLayer
							.checkInBounds(infoWindowOverlay.getId());
				}
			}
			if (infoWindowOverlay != null && drawInfoWindow) {
				if (!redrawEnabled) {
					return;
				}

				FPoint markerOffset = FPoint.obtain();
				if (infoWindowOverlay instanceof Marker) {
					if (((Marker) infoWindowOverlay).isIconView()) {
						nativeOverlayLayer.getMarkerInfoWindowOffset(
								infoWindowOverlay.getId(), markerOffset);
					} else {
						glOverlayLayer.getMarkerInfoWindowOffset(
								infoWindowOverlay.getId(), markerOffset);
					}
				} else {
					glOverlayLayer.getMarkerInfoWindowOffset(
							infoWindowOverlay.getId(), markerOffset);
				}
				// The offsets are copied to ints before the pooled FPoint is recycled; it must not
				// be read after recycle.
				int markerOffsetX = (int) markerOffset.x;
				int markerOffsetY = (int) (markerOffset.y + 2);
				markerOffset.recycle();

				// Cheap on most frames, since getInfoWindow returns the cached view unless a new
				// show marked it dirty.
				View infoWindow = getInfoWindow(infoWindowOverlay);

				// An adapter with nothing to show hides a window left over from before instead of
				// keeping a stale one on screen.
				if (infoWindow == null) {
					if (infoWindowView != null
							&& infoWindowView.getVisibility() == View.VISIBLE) {
						hideInfoWindow();
					}
					return;
				}

				FPoint anchor = FPoint.obtain();
				if (infoWindowOverlay instanceof Marker) {
					if (((Marker) infoWindowOverlay).isIconView()) {
						nativeOverlayLayer.getOverlayScreenPos(
								infoWindowOverlay.getId(), anchor);
					} else {
						glOverlayLayer.getOverlayScreenPos(
								infoWindowOverlay.getId(), anchor);
					}
				} else {
					glOverlayLayer.getOverlayScreenPos(infoWindowOverlay.getId(),
							anchor);
				}
				
				// When the same view is already attached this returns at once, so the lines below
				// refresh its anchor and offsets instead.
				attachInfoWindow(infoWindow, (int) anchor.x, (int) anchor.y,
						markerOffsetX, markerOffsetY);
				if (infoWindowView != null) {
					OverlayLayoutParams layoutParams = (OverlayLayoutParams) infoWindowView
							.getLayoutParams();
					if (layoutParams != null) {
						// Copied into a new FPoint because anchor is recycled at the end of this
						// branch.
						layoutParams.anchorPoint = FPoint
								.obtain(anchor.x, anchor.y);
						layoutParams.offsetX = markerOffsetX;
						layoutParams.offsetY = markerOffsetY;
					}

					// Laid out right away so the window follows the overlay this frame; onLayout
					// ignores its bounds arguments, so zeros are fine.
					onLayout(false, 0, 0, 0, 0);
					if (infoWindowAdapter.isCustomEnabled()) {
						infoWindowAdapter.updateContent(
								infoWindowOverlay.getTitle(),
								infoWindowOverlay.getSnippet());
					}
					// A window set GONE while its overlay was out of bounds becomes visible again
					// once the overlay returns.
					if (infoWindowView.getVisibility() == View.GONE) {
						infoWindowView.setVisibility(View.VISIBLE);
					}
				}
				anchor.recycle();
			} else {
				// An overlay out of bounds only makes the window GONE; the view stays a child
				// until hideInfoWindow removes it.
				if (infoWindowView != null
						&& infoWindowView.getVisibility() == View.VISIBLE) {
					infoWindowView.setVisibility(View.GONE);
				}
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "MapOverlayViewGroup", "redrawInfoWindow");
			AppInfo.logException(e);
		}
	}

	@Override
	public View getHostView() {
		return this;
	}

	/**
	 * Returns without effect for a null overlay, for a custom adapter when title and snippet are
	 * both null, for an overlay with its info window disabled, and while no adapter is set. Any
	 * error is swallowed.
	 */
	@Override
	public void showInfoWindow(BasePointOverlay overlay) {
		if (overlay == null) return;
		try {
			if (infoWindowAdapter != null
					&& infoWindowAdapter.isCustomEnabled()) {
				if (overlay.getTitle() == null && overlay.getSnippet() == null) return;
			}

			if (!overlay.isInfoWindowEnable()) return;

			// Switching to another overlay hides the old window first; showing the same overlay
			// again just marks it dirty so the adapter is asked anew.
			if (infoWindowOverlay != null
					&& !infoWindowOverlay.getId().equals(overlay.getId()))
				hideInfoWindow();
			if(infoWindowAdapter != null){
				infoWindowOverlay = overlay;
				infoWindowDirty = true;
				// Tells the GL layer that this overlay's info window is now shown.
				glOverlayLayer.getNativeProperties(infoWindowOverlay.getId(),
						"setInfoWindowShown",
						new Object[] { Boolean.valueOf(true) });
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Same checks as the BasePointOverlay version, but the shown flag is set on the overlay itself
	 * and infoWindowOverlay is left unchanged.
	 */
	@Override
	public void showInfoWindow(BaseOverlayImp overlay) {
		if (overlay == null) return;
		try {
			if (infoWindowAdapter != null
					&& infoWindowAdapter.isCustomEnabled()) {
				if (overlay.getTitle() == null && overlay.getSnippet() == null) return;
			}

			if (!overlay.isInfoWindowEnable()) return;

			if (infoWindowOverlay != null
					&& !infoWindowOverlay.getId().equals(overlay.getId()))
				hideInfoWindow();
			if(infoWindowAdapter != null){
				overlay.setInfoWindowShown(true);
				infoWindowDirty = true;
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void hideInfoWindow() {
		try {
			if (mapDelegate != null && mapDelegate.getMainHandler() != null) {
				// The view is removed later on the main handler, while the overlay flag and
				// infoWindowOverlay are cleared at once below; a redraw in between sees no overlay
				// and only hides. With no delegate or handler nothing is cleared.
				mapDelegate.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						if (infoWindowView != null) {
							infoWindowView.clearFocus();
							removeView(infoWindowView);
							// The view's background is often the shared infoWindowBackground, so
							// both recycle calls may reach the same drawable.
							AppInfo.recycleDrawable(infoWindowView
									.getBackground());
							AppInfo.recycleDrawable(infoWindowBackground);
							// The next window decodes the background afresh.
							infoWindowBackground = null;
							infoWindowView = null;
						}

					}
				});
				if (infoWindowOverlay != null) {
					glOverlayLayer.getNativeProperties(infoWindowOverlay.getId(),
							"setInfoWindowShown",
							new Object[] { Boolean.valueOf(false) });
				}
				infoWindowOverlay = null;
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isInfoWindowShown() {
		return false;
	}

	/**
	 * Makes infoWindow the single info window child, replacing any other. Its layout params keep
	 * the caller's width and height, or WRAP_CONTENT when it has none, and use CENTER_HORIZONTAL
	 * with BOTTOM so the window's bottom centre sits at the anchor plus offset.
	 */
	public void attachInfoWindow(View infoWindow, int mapAnchorX,
			int mapAnchorY, int windowAnchorOffsetX, int windowAnchorOffsetY)
			throws RemoteException {
		if (infoWindow == null) {
			return;
		}
		if (infoWindowView != null) {
			// Already attached: the caller updates the existing layout params instead.
			if (infoWindow == infoWindowView) {
				return;
			}

			infoWindowView.clearFocus();
			removeView(infoWindowView);

		}

		infoWindowView = infoWindow;
		LayoutParams windowLayoutParam = infoWindowView.getLayoutParams();

		// The drawing cache feeds drawInfoWindow, which paints this view as a bitmap.
		infoWindowView.setDrawingCacheEnabled(true);
		infoWindowView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
		if (windowLayoutParam != null) {
			int width = windowLayoutParam.width;
			int height = windowLayoutParam.height;
			windowLayoutParam = new OverlayLayoutParams(width, height,
					mapAnchorX, mapAnchorY, windowAnchorOffsetX,
					windowAnchorOffsetY, Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
		} else {
			windowLayoutParam = new OverlayLayoutParams(
					LayoutParams.WRAP_CONTENT, // width
					LayoutParams.WRAP_CONTENT, // height
					mapAnchorX, mapAnchorY, windowAnchorOffsetX,
					windowAnchorOffsetY, Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
		}
		addView(infoWindowView, windowLayoutParam);

	}

	/**
	 * The adapter is asked only while infoWindowDirty is set; otherwise cachedInfoWindow is
	 * reused, so each showInfoWindow costs one adapter call. getInfoContents is the fallback when
	 * getInfoWindow gives null. A custom adapter gets one more getInfoWindow try. A view without a
	 * background gets the shared nine-patch, kept until a window is hidden. Adapter errors are
	 * reported and the view found so far is returned.
	 */
	public View getInfoWindow(BasePointOverlay overlay)
			throws RemoteException {
		View view = null;
		if (overlay instanceof Marker) {
			try {
				if (infoWindowBackground == null) {
					infoWindowBackground = AssetBitmapDecoder.decodeDrawable(context,
							"infowindow_bg.9.png");
				}
			} catch (Throwable e) {
				ErrorReporter.report(e, "MapOverlayViewGroup",
						"showInfoWindow decodeDrawableFromAsset");
				e.printStackTrace();
			}
			try {
				// A null cache with the flag clear skips the adapter and goes straight to the
				// custom retry below.
				if (infoWindowDirty) {
					view = infoWindowAdapter.getInfoWindow(overlay);
					if (view == null) {
						view = infoWindowAdapter.getInfoContents(overlay);
					}

					cachedInfoWindow = view;
					infoWindowDirty = false;
				} else {
					view = cachedInfoWindow;
				}
				
				// For a marker the method returns null here when the retry fails too; the other
				// branch instead falls through to its final return.
				if (view == null) {
					if (infoWindowAdapter.isCustomEnabled()) {
						view = infoWindowAdapter.getInfoWindow(overlay);
						if(view == null) return null;
					} else {
						return null;
					}
				}
				if (view != null) {
					if (view.getBackground() == null) {
						// If the asset decode failed the shared background is null, so the view
						// keeps no background.
						view.setBackground(infoWindowBackground);
					}
				}
			} catch (Throwable e) {
				ErrorReporter.report(e, "MapOverlayViewGroup",
						"getInfoWindow or getInfoContents");
				e.printStackTrace();
			}

		} else {
			try {
				if (infoWindowBackground == null) {
					infoWindowBackground = AssetBitmapDecoder.decodeDrawable(context,
							"infowindow_bg.9.png");
				}
			} catch (Throwable e) {
				ErrorReporter.report(e, "MapOverlayViewGroup",
						"showInfoWindow decodeDrawableFromAsset");
				e.printStackTrace();
			}
			try {
				if (infoWindowDirty) {
					view = infoWindowAdapter.getInfoWindow(overlay);
					if (view == null) {
						view = infoWindowAdapter.getInfoContents(overlay);
					}

					cachedInfoWindow = view;
					infoWindowDirty = false;
				} else {
					view = cachedInfoWindow;
				}

				// Same as the marker path, except a null retry is returned through the final
				// return rather than here.
				if (view == null) {
					if (infoWindowAdapter.isCustomEnabled()) {
						view = infoWindowAdapter.getInfoWindow(overlay);
					} else {
						return null;
					}
				}
				if (view != null) {
					if (view.getBackground() == null) {
						view.setBackground(infoWindowBackground);
					}
				}
			} catch (Throwable e) {
				ErrorReporter.report(e, "MapOverlayViewGroup",
						"getInfoWindow or getInfoContents");
				e.printStackTrace();
			}
		}
		return view;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			final int count = getChildCount();
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);
				if (child != null) {
					if (child.getLayoutParams() instanceof OverlayLayoutParams) {
						OverlayLayoutParams layoutParam = (OverlayLayoutParams) child
								.getLayoutParams();
						layoutOverlayChild(child, layoutParam);
					} else {
						ViewGroup.LayoutParams layoutParams = child
								.getLayoutParams();
						layoutDefaultChild(child, layoutParams);
					}
				}
			}
			// The map control view is refreshed after its siblings move.
			if (mapControlView != null) {
				mapControlView.refresh();
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Children without OverlayLayoutParams go at (0, 0), so MATCH_PARENT ones such as the GL view
	 * and map control view fill the group.
	 */
	public void layoutDefaultChild(View child, ViewGroup.LayoutParams parmas) {
		int[] measuredSize = new int[2];
		int left = 0;
		int top = 0;
		measureChild(child, parmas.width, parmas.height, measuredSize);

		// The indoor switch sits 20 pixels from the left with its bottom 80 pixels above the
		// watermark: watermark y 1800 and height 120 give top 1800 - 80 - 120 = 1600.
		if (child instanceof IndoorSwitchView) {
			left = 20;
			IPoint waterMarkerPositon = mapDelegate.getWaterMarkerPositon();
			top = waterMarkerPositon.y - 80 - measuredSize[1];
			layoutChild(child, measuredSize[0], measuredSize[1], left, top,
					Gravity.TOP | Gravity.LEFT);
		} else {
			layoutChild(child, measuredSize[0], measuredSize[1], left, top,
					Gravity.TOP | Gravity.LEFT);
		}

	}

	public void layoutOverlayChild(View child,
			OverlayLayoutParams layoutParams) {
		int left;
		int top;

		int[] size = new int[2];
		measureChild(child, layoutParams.width, layoutParams.height, size);
		// Zoom controls start at the right edge and the group's bottom; their BOTTOM gravity from
		// initChildViews lifts them by their height. In a 1080 by 1920 group a 100 by 200 control
		// gets left 980 and top 1920 - 200 = 1720.
		if (child instanceof ZoomControlView) {
			left = getWidth() - size[0];
			top = getHeight();

			layoutChild(child, size[0], size[1], left, top,
					layoutParams.gravity);

		} else if (child instanceof LocationButtonView) {
			left = getWidth() - size[0];
			top = size[1];
			layoutChild(child, size[0], size[1], left, top,
					layoutParams.gravity);
		} else if (child instanceof CompassView) {
			left = 0;
			top = 0;
			layoutChild(child, size[0], size[1], left, top,
					layoutParams.gravity);
		} else {
			// Anchored children such as the info window go to anchorPoint plus offset, then
			// gravity shifts them; a child with a null anchorPoint is not laid out.
			if (layoutParams.anchorPoint != null) {

				IPoint point = IPoint.obtain();
				MapConfig config = mapDelegate.getMapConfig();
				GLMapState mapState = mapDelegate.getMapProjection();
				// Without a map config or projection the point stays at (0, 0), so only the
				// offsets place the child.
				if (config != null && mapState != null) {
					point.x = (int) layoutParams.anchorPoint.x;
					point.y = (int) layoutParams.anchorPoint.y;
				}
				left = point.x + layoutParams.offsetX;
				top = point.y + layoutParams.offsetY;

				layoutChild(child, size[0], size[1], left, top,
						layoutParams.gravity);

				point.recycle();
			}
		}

	}

	/**
	 * Writes width and height into measuredSize from the layout params: WRAP_CONTENT takes the
	 * child's measured size, MATCH_PARENT the group's, and a positive value is used as given. The
	 * child is measured UNSPECIFIED unless both values are positive.
	 */
	public void measureChild(View child, int parentWidth, int parentHeight,
			int[] measuredSize) {
		if (child instanceof ListView) {
			View parent = (View) child.getParent();
			if (parent != null) {
				measuredSize[0] = parent.getWidth();
				measuredSize[1] = parent.getHeight();
			}
		}
		if (parentWidth > 0 && parentHeight > 0) {
		} else {
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		}

		if (parentWidth == LayoutParams.WRAP_CONTENT) {
			measuredSize[0] = child.getMeasuredWidth();
		} else if (parentWidth == LayoutParams.MATCH_PARENT) {
			measuredSize[0] = getMeasuredWidth();
		} else {
			measuredSize[0] = parentWidth;
		}

		if (parentHeight == LayoutParams.WRAP_CONTENT) {
			measuredSize[1] = child.getMeasuredHeight();
		} else if (parentHeight == LayoutParams.MATCH_PARENT) {
			measuredSize[1] = getMeasuredHeight();
		} else {
			measuredSize[1] = parentHeight;
		}
	}

	/**
	 * Treats (left, top) as the gravity point of the child. With CENTER_HORIZONTAL and BOTTOM, a
	 * 200 by 100 window at point (300, 462) is laid out at (200, 362) to (400, 462), centred above
	 * the point.
	 */
	public void layoutChild(View child, int width, int height, int left,
			int top, int gravity) {
		int layoutParamLeft = left;
		int layoutParamTop = top;

		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.CENTER_HORIZONTAL:
			layoutParamLeft -= width / 2;
			break;
		case Gravity.RIGHT:
			layoutParamLeft -= width;
			break;
		}

		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.BOTTOM:
			layoutParamTop -= height;
			break;
		case Gravity.CENTER:
			layoutParamTop -= height / 2;
			break;
		case Gravity.CENTER_VERTICAL:
			layoutParamTop /= 2;
			layoutParamTop -= height / 2;
			break;
		}
		child.layout(layoutParamLeft, layoutParamTop, layoutParamLeft + width,
				layoutParamTop + height);
		// A resized GL surface also tells the map delegate its new size so rendering matches the
		// laid-out bounds.
		if (child instanceof IGLSurfaceView) {
			mapDelegate.changeSize(width, height);
		}
	}

	@Override
	public void setInfoWindowAdapterManager(
			InfoWindowAdapterManager infoWindowAdapterManager) {
		infoWindowAdapter = infoWindowAdapterManager;
	}

	@Override
	public boolean onInfoWindowTap(MotionEvent mEvent) {
		if (infoWindowView != null && infoWindowOverlay != null) {
			Rect rect = new Rect(infoWindowView.getLeft(),
					infoWindowView.getTop(), infoWindowView.getRight(),
					infoWindowView.getBottom());
			int x = (int) mEvent.getX();
			int y = (int) mEvent.getY();
			return AppInfo.containsPoint(rect, x, y);
		}

		return false;
	}

	@Override
	public void drawInfoWindow(Canvas canvas) {

		if (infoWindowView != null && infoWindowOverlay != null) {
			Bitmap bitmap = infoWindowView.getDrawingCache(true);

			if (bitmap != null) {
				canvas.drawBitmap(bitmap, infoWindowView.getLeft(),
						infoWindowView.getTop(), new Paint());
			}
		}
	}

	
	/**
	 * Controls are added after the map layers so they draw above them. logoEnabled holds a logo
	 * setting made before the controls existed. The compass starts hidden.
	 */
	public void initChildViews(Context context) {

		mapControlView = new MapControlView(context);
		mapControlView.setLogoEnabled(logoEnabled);
		scaleView = new ScaleView(context, mapDelegate);
		indoorSwitchView = new IndoorSwitchView(context);
		zoomView = new ZoomControlView(context, mapDelegate);
		locationButtonView = new LocationButtonView(context, mapDelegate);
		compassView = new CompassView(context, mapDelegate);

		LayoutParams startLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The full-size params make these two fill the group through layoutDefaultChild.
		addView(mapControlView, startLayoutParams);
		addView(scaleView, startLayoutParams);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(indoorSwitchView, layoutParams);
		// The point is only a placeholder; layoutOverlayChild places the zoom, location and
		// compass controls by their type, not by anchor.
		layoutParams = new OverlayLayoutParams(new FPoint(0, 0),
				Gravity.BOTTOM | Gravity.LEFT);
		addView(zoomView, layoutParams);

		layoutParams = new OverlayLayoutParams(FPoint.obtain(0, 0),
				Gravity.BOTTOM | Gravity.LEFT);
		addView(locationButtonView, layoutParams);
		layoutParams = new OverlayLayoutParams(FPoint.obtain(0, 0),
				Gravity.TOP | Gravity.LEFT);
		addView(compassView, layoutParams);
		compassView.setVisibility(View.GONE);

		// Each callback posts to its control's message queue, so the update runs on the UI thread
		// whichever thread the map calls from; calls before the control exists are dropped.
		AMapWidgetListener callBack = new AMapWidgetListener() {

			@Override
			public void setFrontViewVisibility(boolean arg0) {

			}

			@Override
			public void invalidateScaleView() {
				if (scaleView == null) return;
				scaleView.post(new Runnable() {

					@Override
					public void run() {
						scaleView.recycle();
					}
				});
			}

			@Override
			public void invalidateZoomController(final float zoom) {
				if (zoomView == null) return;
				zoomView.post(new Runnable() {

					@Override
					public void run() {
						zoomView.setZoomLevel(zoom);
					}
				});
			}

			@Override
			public void invalidateCompassView() {
				if (compassView == null) return;
				compassView.post(new Runnable() {
					@Override
					public void run() {
						compassView.updateAngle();
					}
				});
			}

		};

		mapDelegate.setMapWidgetListener(callBack);

		try {
			// The location button is hidden unless the UI settings enable it; if reading them
			// fails the error is reported and the button stays visible.
			if (!mapDelegate.getUiSettings().isMyLocationButtonEnabled())
				locationButtonView.setVisibility(View.GONE);
		} catch (Throwable e) {
			ErrorReporter.report(e, "AMapDelegateImpGLSurfaceView",
					"locationView gone");
			e.printStackTrace();
		}
	}

	@Override
	public void onCameraChanged(CameraPosition cameraPosition) {
		if (mapControlView == null) {
			fallback.handleFallback(this, cameraPosition);
			return;
		}
		if (!mapDelegate.getUiSettings().isLogoEnable()) {
			return;
		}
		if (MapsInitializer.isLoadWorldGridMap()) {
			if (cameraPosition.zoom >= 6
					&& !GridMapUtil.isInGrid(cameraPosition.target.latitude,
							cameraPosition.target.longitude)) {
				mapControlView.setVisibility(View.GONE);
				return;
			}
		}
		if (mapDelegate.getMaskLayerType() == -1 && mapControlView != null) {
			mapControlView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void setLogoEnabled(boolean enable) {
		if (mapControlView != null) {
			mapControlView.setLogoEnabled(enable);
		}
		// Stored even when the control exists, so initChildViews applies the latest value when it
		// builds the control.
		logoEnabled = enable;
	}

	@Override
	public void recycle() {
		hideInfoWindow();
		AppInfo.recycleDrawable(infoWindowBackground);
		recycleViews();
		removeAllViews();
		cachedInfoWindow = null;
	}

	public void recycleViews() {
		if (zoomView != null) zoomView.recycle();
		if (scaleView != null) scaleView.destroy();
		if (mapControlView != null) mapControlView.recycle();
		if (locationButtonView != null) locationButtonView.destroy();
		if(compassView != null) compassView.recycle();
		if (indoorSwitchView != null) indoorSwitchView.destroy();
	}

	@Override
	public OverlayView getOverlayView() {
		return overlayView;
	}

	@Override
	public void setZoomControlSize(Float size) {
		if (zoomView == null) {
			fallback.handleFallback(this, size);
			return;
		}
		if (zoomView != null) zoomView.setZoomLevel(size);
	}

	@Override
	public void setZoomControlLevel(Integer level) {
		if (zoomView == null) {
			fallback.handleFallback(this, level);
			return;
		}
		if (zoomView != null) zoomView.setLevel(level);

	}

	@Override
	public void setCompassEnabled(Boolean enable) {
		if (compassView == null) {
			fallback.handleFallback(this, enable);
			return;
		}
		compassView.setCompassVisible(enable);
	}

	@Override
	public void setScaleEnabled(Boolean enable) {
		if (scaleView == null) {
			fallback.handleFallback(this, enable);
			return;
		}
		scaleView.setScaleEnabled(enable);
	}

	@Override
	public void setZoomControlsEnabled(Boolean enable) {
		if (zoomView == null) {
			fallback.handleFallback(this, enable);
			return;
		}
		zoomView.setControlsEnabled(enable);
	}

	@Override
	public void setLocationButtonVisible(Boolean visible) {
		if (locationButtonView == null) {
			fallback.handleFallback(this, visible);
			return;
		}
		if (visible) {
			locationButtonView.setVisibility(View.VISIBLE);
		} else {
			locationButtonView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initDeferredViews() {
		if (deferredInit) {
			if (context != null) {
				initChildViews(context);
				if (fallback != null) fallback.init();
			}
		}
	}

	@Override
	public void setLocationButtonEnabled(Boolean enable) {
		if (locationButtonView == null) {
			fallback.handleFallback(this, enable);
			return;
		}
		locationButtonView.showSelected(enable);
	}

	@Override
	public void setMapControlLabel(String key, Boolean enable, Integer flag) {
		if (mapControlView == null) {
			fallback.handleFallback(this, key, enable, flag);
			return;
		}

		if (flag == 2) {
			mapControlView.setIndicatorVisible(enable);
		} else {
			if (TextUtils.isEmpty(key)) return;

			mapControlView.setLabel(key, flag);
			mapControlView.setLabelVisible(enable);
		}

	}

	@Override
	public void setMapControlZoomScale(Integer scale) {
		if (mapControlView == null) {
			fallback.handleFallback(this, scale);
			return;
		}
		if (mapControlView != null) {
			mapControlView.setMapControlScale(scale);
			postInvalidateScaleView();
		}
	}

	@Override
	public void setMapControlVisible(Boolean visible) {
		if (mapControlView == null) {
			fallback.handleFallback(this, visible);
			return;
		}

		mapControlView.setVisibility(visible ? View.VISIBLE : View.GONE);

	}

	@Override
	public void setMapControlEnabled(Boolean visible) {
		if (mapControlView == null) {
			fallback.handleFallback(this, visible);
			return;
		}
		if (mapControlView != null && visible) {
			mapControlView.setControlEnabled(true);
		} else if (mapControlView != null) {
			mapControlView.setControlEnabled(false);
		}
	}

	@Override
	public void setMapControlScale(Integer scale) {
		if (mapControlView == null) {
			fallback.handleFallback(this, scale);
			return;
		}
		if (mapControlView != null) {
			mapControlView.setZoomLevel(scale);
			mapControlView.postInvalidate();
			postInvalidateScaleView();
		}

	}

	@Override
	public void setMapControlAngle(Integer angle) {
		if (mapControlView == null) {
			fallback.handleFallback(this, angle);
			return;
		}
		if (mapControlView != null) {
			mapControlView.setAngle(angle);
			postInvalidateScaleView();
		}
	}
	
	/**
	 * Only a visible scale view is invalidated; before it exists the call goes to fallback.
	 */
	public void postInvalidateScaleView() {
		if (scaleView == null) {
			fallback.handleFallback(this);
			return;
		}
		if (scaleView != null && scaleView.getVisibility() == View.VISIBLE) scaleView
				.postInvalidate();
	}

	@Override
	public void refreshMapControl() {
		if (mapControlView == null) {
			fallback.handleFallback(this);
			return;
		}
		if (mapControlView != null) {
			mapControlView.refresh();
		}
	}

	@Override
	public void setMapControlLabel(Integer flag, Float scale) {
		if (mapControlView == null) {
			fallback.handleFallback(this, flag, scale);
			return;
		}
		if (mapControlView != null) {
			mapControlView.setZoomScale(flag, scale);
			postInvalidateScaleView();
		}
	}

	@Override
	public float getMapControlValue(int type) {

		if (mapControlView != null) {
			postInvalidateScaleView();
			return mapControlView.getValue(type);
		} else {
			return 0;
		}
	}

	@Override
	public Point getMapControlOrigin() {

		if (mapControlView == null) {
			return null;
		} else {
			return mapControlView.getOrigin();
		}

	}

	@Override
	public void refreshCompassView() {
		if (compassView == null) {
			fallback.handleFallback(this);
			return;
		}
		// 旋转角度
		compassView.updateAngle();
	}

	@Override
	public MapControlView getMapControlView() {
		return mapControlView;
	}

	@Override
	public boolean isMapControlReady() {
		if (mapControlView != null) {
			return mapControlView.isReady();
		} else {
			return false;
		}
	}

	@Override
	public void setIndoorSwitchVisible(Boolean visible) {
		if (indoorSwitchView == null) {
			fallback.handleFallback(this, visible);
			return;
		}
		if (indoorSwitchView != null) {
			if (visible) {
				if (mapDelegate.canShowIndoorSwitch()) {
					indoorSwitchView.setVisible(true);
				}
			} else {
				return;
			}
		}
	}

	@Override
	public void setIndoorSwitchEnabled(Boolean enable) {
		// Unlike setIndoorSwitchVisible this does not ask the delegate before showing the switch.
		if (indoorSwitchView == null) {
			fallback.handleFallback(this, enable);
			return;
		}
		indoorSwitchView.setVisible(enable);

	}

	@Override
	public void setIndoorSwitchListener(IndoorSwitchView.IndoorSwitchListener listener) {
		if (indoorSwitchView == null) {
			fallback.handleFallback(this, listener);
			return;
		}
		indoorSwitchView.setListener(listener);
	}

	@Override
	public IndoorSwitchView getIndoorSwitch() {
		return indoorSwitchView;
	}

	/**
	 * Layout params for children placed at a screen point: layoutOverlayChild adds the offsets to
	 * anchorPoint, then layoutChild shifts by gravity.
	 */
	public static final class OverlayLayoutParams extends ViewGroup.LayoutParams {
		public FPoint anchorPoint = new FPoint();
		public int offsetX;
		public int offsetY;
		public int gravity;

		public boolean anchored = false;

		/**
		 * Copies p's coordinates into this object's own anchorPoint with zero offsets, so p itself
		 * is not kept.
		 */
		public OverlayLayoutParams(FPoint p, int gravity) {
			this(WRAP_CONTENT, WRAP_CONTENT, p.x, p.y, 0, 0, gravity);
		}

		public OverlayLayoutParams(int width, int height, float anchorX,
									float anchorY, int offsetX, int offsetY, int gravity) {
			super(width, height);

			anchorPoint.x = anchorX;
			anchorPoint.y = anchorY;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.gravity = gravity;
		}
	}
}
