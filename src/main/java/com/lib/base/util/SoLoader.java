/*
 * Loads native libraries by name through ReLinker, unless a per-call or global filter accepts the
 * name first. Any failure, including one thrown by a filter, goes to a per-call handler and then a
 * global handler, and is rethrown wrapped in SoLoadError if neither claims it. The global filter
 * and handler are static fields shared by every caller.
 */
package com.lib.base.util;

import com.getkeepsafe.relinker.ReLinker;
import com.lib.base.util.exception.SoLoadError;

import java.util.HashSet;

import app.media.ContextProvider;

public class SoLoader {

    /**
     * Process-wide fallbacks, consulted only after the per-call filter or handler.
     */
    public static LoaderHandler defaultHandler;
    public static LibraryFilter defaultFilter;

    /**
     * A handler returning true consumes the error; the per-call handler is asked before the
     * default, and the default is skipped once the first has claimed it.
     */
    public static void handleError(LoaderHandler handler, Throwable cause) {
        if (handler != null && handler.onError(cause))
            return;
        if (defaultHandler != null && defaultHandler.onError(cause))
            return;
        throw new SoLoadError(cause);
    }

    public static void loadLibraryWithFilter(LibraryFilter filter, String name, LoaderHandler handler) {
        try {
            // A library accepted by a filter is not loaded through ReLinker.
            if (filter != null && filter.accept(name))
                return;
            if (defaultFilter != null && defaultFilter.accept(name))
                return;
            ReLinker.OooO00o().loadLibrary(ContextProvider.getContext(), name);
        } catch (Throwable cause) {
            handleError(handler, cause);
        }
    }

    public static void loadLibrary(String name) {
        loadLibraryWithHandler(name, null);
    }

    public static void loadLibraryWithHandler(String name, LoaderHandler handler) {
        // Passing no filter leaves defaultFilter as the only way to skip loading.
        loadLibraryWithFilter(null, name, handler);
    }

    public static void setDefaultHandler(LoaderHandler handler) {
        defaultHandler = handler;
    }

    public static void setDefaultFilter(LibraryFilter filter) {
        defaultFilter = filter;
    }

    public interface LoaderHandler {
        boolean onError(Throwable cause);
    }

    public static abstract class LibraryFilter {
        public abstract boolean isAllowed(String name);

        /**
         * Names that isAllowed once accepted return true at once on later calls; rejected names
         * are not recorded, so isAllowed is asked again each time.
         */
        public HashSet<String> loadedNames = new HashSet<>();

        public boolean accept(String libraryName) {
            if (loadedNames.contains(libraryName))
                return true;
            if (isAllowed(libraryName)) {
                loadedNames.add(libraryName);
                return true;
            }
            return false;
        }
    }
}
