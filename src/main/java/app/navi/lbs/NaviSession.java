/*
 * Keeps one process-wide navigation session that listens to AMapNavi. Construction registers the
 * session as a listener and copies the horusAssets asset tree into app storage. It then creates
 * the Eyrie manager on that copy, publishes the manager through EyrieRegistry, and fills the
 * static resourceNames map from the manager's resource-id JSON. Lane show and hide events are
 * forwarded to whichever view is attached. getInstance and destroyInstance both lock on
 * AMapNavi.class. destroyInstance releases the listener, view, native manager and name map before
 * dropping the instance.
 */
package app.navi.lbs;

import android.content.Context;
import android.util.SparseArray;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

public final class NaviSession extends SimpleNaviListener {
    /**
     * Volatile because getInstance returns it after leaving the lock.
     */
    public static volatile NaviSession instance = null;
    /**
     * Static, so the map is shared across sessions. releaseResources clears it.
     */
    public static SparseArray<String> resourceNames = new SparseArray<>();//用于Eyrie的图标名称map
    public EyrieNaviView view;
    public AMapNaviCoreEyrieManager eyrieManager;
    public AMapNavi navi;

    public NaviSession(Context context) {
        try {
            navi = AMapNavi.getInstance(context);
            navi.addAMapNaviListener(this);
            // The copy must finish before the manager is built, because assetPath points into the
            // copied tree.
            copyAssets(context, "horusAssets", "/horusAssets");//拷贝horusAssets到内部存储
            String insideStorage = context.getFilesDir().getAbsolutePath();
            String assetPath = insideStorage + File.separator + "horusAssets" + File.separator;
            eyrieManager = new AMapNaviCoreEyrieManager(assetPath);
            EyrieRegistry.getInstance().setEyrieManager(eyrieManager);
            String resourceIdImageJson = eyrieManager.getResourceIdImageJson();
            // For example, key "12" with value "Arrow" stores resourceNames[12] = "arrow". A
            // non-numeric key throws, and the catch below leaves the map partly filled.
            JSONObject img = new JSONObject(resourceIdImageJson);
            Iterator<String> iterKey = img.keys();
            while (iterKey.hasNext()) {
                String key = iterKey.next();
                int resourceId = Integer.parseInt(key);
                resourceNames.put(resourceId, img.getString(key).toLowerCase());//统一小写
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static NaviSession getInstance(Context context) {
        // The context is used only when the first instance is created. Later calls return the
        // existing session and ignore their context.
        synchronized (AMapNavi.class) {
            if (instance == null) {
                instance = new NaviSession(context);
            }
        }
        return instance;
    }

    public static void destroyInstance() {
        synchronized (AMapNavi.class) {
            if (instance != null) {
                instance.releaseResources();
                instance = null;
            }
        }
    }


    public final void clearView() {
        // Drops the reference without calling detach, unlike setView and releaseResources.
        this.view = null;
    }

    /**
     * 把asset中目录一一对应地复刻到应用文件目录下
     *
     * @param assetPath 传入""表示从asset根目录扫描
     */
    public final void copyAssets(Context context, String assetPath, String localPath) {
        try {
            String[] files = context.getAssets().list(assetPath);

            // A non-empty listing is treated as a directory and recursed into. An empty listing is
            // treated as a single file and copied.
            if (files.length > 0) {
                File myDir = new File(context.getFilesDir(), localPath);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                for (String file : files) {
                    // At the asset root, the empty path is not prefixed, so the child path gets no
                    // leading separator.
                    if (!assetPath.equals(""))
                        copyAssets(context, assetPath + File.separator + file, localPath + File.separator + file);
                    else
                        copyAssets(context, file, localPath + File.separator + file);
                }
            } else {
                //拷贝文件
                File mkFile = new File(context.getFilesDir(), localPath);
                // An existing file at the target is overwritten. Both streams close even when a
                // read or write fails.
                try (InputStream is = context.getAssets().open(assetPath);
                     FileOutputStream fos = new FileOutputStream(mkFile)) {
                    // The file is copied in 1 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setView(EyrieNaviView newView) {
        if (view != null) {
            // The old view is detached before it is replaced, so only one view receives lane
            // updates.
            view.detach();
        }
        view = newView;
    }

    public final void releaseResources() {
        // Unregistered, so only the session made after this one hears the manager.
        if (navi != null) {
            navi.removeAMapNaviListener(this);
        }
        if (view != null) {
            view.detach();
        }
        if (eyrieManager != null) {
            // The native side is destroyed here. The field still references the manager
            // afterwards.
            eyrieManager.nativeDestroy();
        }
        resourceNames.clear();
    }

    @Override
    public final void hideLaneInfo() {
        // The superclass runs first, then the attached view, if any, is updated. With no view, the
        // event ends there.
        super.hideLaneInfo();
        if (view != null) {
            view.hideLaneInfo();
        }
    }

    @Override
    public final void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        super.showLaneInfo(aMapLaneInfo);
        if (view != null) {
            view.showLaneInfo(aMapLaneInfo);
        }
    }
}
