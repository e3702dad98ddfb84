/*
 * Loads PNG drawables and XML layouts packaged under an assets subfolder that is picked once, at
 * class load, from MSC.isIflyVersion(). getCachedDrawable checks a shared static map first and
 * calls loadDrawable only on a miss. loadDrawable opens the asset stream and hands it to
 * BitmapDecoder on newer SDKs, or to Drawable.createFromResourceStream otherwise. inflateLayout
 * opens a compiled XML parser from the same folder and inflates it with the system LayoutInflater.
 */
package app.speech;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.msc.MSC;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class AssetResources {

	/**
	 * Chosen by MSC.isIflyVersion(). Both drawable and layout lookups depend on it.
	 */
	public static final String platformDir = (MSC.isIflyVersion() ? "iflytek/" : "cmcc/");
	
	public static final String assetsDir = "assets/" + platformDir;
	
	
	//for Drawable cache
	public static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();
	public static HashMap<String, Drawable> drawableCacheBackup = new HashMap<String, Drawable>();
	
	/**
	 * loadDrawable takes the BitmapDecoder path only when SDK_INT is strictly greater than this
	 * value; otherwise it uses Drawable.createFromResourceStream.
	 */
	public static int sdkVersionThreshold = 3;
	
	public static int[] getThemeColors(){
    	return new int[]{
    		0xFFE7E7E7,
    		0xFF686E72,
    	};
    }
	
	public static int apiLevelLegacy = 4; 

	public static int[] getSizes(){
		return new int[]{
			20,
			16,
		};
	}
	
	public static int stateFlagA = 7;
	
	public static InputStream openAsset(Context context, String fileName) 
			throws IOException{
		return context.getAssets().open(fileName);
	}

	public static Drawable loadDrawable(Context context, String fileName) 
			throws Exception{
		Drawable drawable = null;
		// The path is platformDir + name + ".png", so "icon" becomes "iflytek/icon.png" when
		// isIflyVersion() is true.
		InputStream is = openAsset(context, (platformDir + fileName + ".png"));
		
		TypedValue value = new TypedValue();
		// Marks the asset as authored at density 240, so the decoder scales it to the screen's
		// densityDpi; on a 320 dpi display a 240 px wide image decodes to 320 px.
		value.density = 240;
		
		final int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion>sdkVersionThreshold) {
			drawable = BitmapDecoder.decodeNinePatchDrawable(context.getResources(), 
					value, is, fileName, null);
			
		} else {
			drawable = Drawable.createFromResourceStream(context.getResources(), 
					value, is, fileName);
			
		}
		
		if(is != null)
			is.close();
		
		return drawable;
	}
	
	public synchronized static Drawable getCachedDrawable(Context context, String fileName)
	throws Exception{
		Drawable drawable = drawableCache.get(fileName);
		
		if (drawable == null) {
			drawable = loadDrawable(context, fileName);
			drawableCache.put(fileName, drawable);
		}

		return drawable;
	}

	
	public static int stateFlagB = 8;
	
	public static View inflateLayout(Context context, String layoutName, ViewGroup parent) throws Exception {
		// assetsDir adds the "assets/" prefix, giving for example "assets/cmcc/main.xml" when
		// isIflyVersion() is false.
		String fileName = assetsDir+layoutName+".xml";
		XmlResourceParser parser = context.getAssets().openXmlResourceParser(fileName);
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 //注意：parent!=null时不返回rootView即自己本身，而是返回RootView
		View view= li.inflate(parser, parent);
		parser.close();
		
		return view;
	}
}
