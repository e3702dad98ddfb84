/* Stand-in for the ReLinker native library loader (an AAR): loads through its LibraryLoader, System.loadLibrary, and unpacks nothing from the APK. */
package com.getkeepsafe.relinker;

import android.content.Context;

public final class ReLinker {
    /**
     * How a library is loaded; SystemLibraryLoader is the one in use.
     */
    public interface LibraryLoader {
        void loadLibrary(String library);

        void loadPath(String path);

        String mapLibraryName(String library);

        String unmapLibraryName(String library);

        String[] supportedAbis();
    }

    private final LibraryLoader loader;

    private ReLinker(LibraryLoader loader) {
        this.loader = loader;
    }

    /**
     * A loader instance over the system library loader.
     */
    public static ReLinker OooO00o() {
        return new ReLinker(new SystemLibraryLoader());
    }

    /**
     * Loads the named library; an UnsatisfiedLinkError reaches the caller.
     */
    public void loadLibrary(Context context, String library) {
        // The context is ignored and a failed load throws at once, where ReLinker would unpack the
        // library from the APK and retry.
        loader.loadLibrary(library);
    }
}
