/*
 * Loads native libraries through the plain System calls and converts between short names and
 * lib*.so file names. It also reports the device's supported ABIs, newest list first, falling back
 * to the older CPU fields.
 */
package com.getkeepsafe.relinker;

import android.annotation.SuppressLint;
import android.os.Build;

import util.StringUtils;

public final class SystemLibraryLoader implements ReLinker.LibraryLoader {

    @Override
    public void loadLibrary(String library) {
        System.loadLibrary(library);
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    @Override
    public void loadPath(String path) {
        System.load(path);
    }

    @Override
    public String mapLibraryName(String library) {
        // A name that is already a file name passes through unchanged; "foo" becomes "libfoo.so"
        // through System.mapLibraryName.
        if (library.startsWith("lib") && library.endsWith(".so")) {
            return library;
        } else {
            return System.mapLibraryName(library);
        }
    }

    /**
     * Expects a mapped name such as "libfoo.so", which becomes "foo".
     */
    @Override
    public String unmapLibraryName(String library) {
        // Strips the "lib" prefix and the ".so" suffix
        return library.substring(3, library.length() - 3);
    }

    @Override
    public String[] supportedAbis() {
        String[] supportedABIs;

        supportedABIs = Build.SUPPORTED_ABIS;
        // If SUPPORTED_ABIS is empty, the older CPU_ABI fields are used, and CPU_ABI2 is added
        // only when it is non-empty.
        if (supportedABIs.length > 0) {
            return supportedABIs;
        }
        if (!StringUtils.isEmpty(Build.CPU_ABI2)) {
            return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            return new String[]{Build.CPU_ABI};
        }
    }
}
