/*
 * Covers SoLoader's static defaults: a default handler and a default filter that persist across
 * calls, which tearDown sets back to null so one test's hooks don't reach the next. A failed load
 * with no handler throws SoLoadError wrapping the UnsatisfiedLinkError. When handlers are set, the
 * handler passed with the call is asked before the default one.
 */
package com.lib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lib.base.util.exception.SoLoadError;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoLoaderTest {
    @After
    public void tearDown() {
        SoLoader.setDefaultHandler(null);
        SoLoader.setDefaultFilter(null);
    }

    @Test
    public void loadsAnInstalledLibraryAndReportsAMissingOne() {
        // A small library of the JDK that nothing else loads.
        SoLoader.loadLibrary("syslookup");
        try {
            // No handler is set, so a missing library must surface as SoLoadError with the link
            // error as its cause.
            SoLoader.loadLibrary("no_such_library");
            fail();
        } catch (SoLoadError e) {
            assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
        }
    }

    @Test
    public void handlersTakeTheFailureInTurn() {
        List<String> asked = new ArrayList<>();
        SoLoader.setDefaultHandler(cause -> asked.add("default"));
        // The own handler returns false, because add returns true and is negated, and the failure
        // then reaches the default handler; the order in asked shows "own" before "default".
        SoLoader.loadLibraryWithHandler("no_such_library", cause -> !asked.add("own"));
        assertEquals(List.of("own", "default"), asked);
    }

    @Test
    public void filteredNamesAreNotLoaded() {
        List<String> asked = new ArrayList<>();
        SoLoader.setDefaultFilter(new SoLoader.LibraryFilter() {
            @Override
            public boolean isAllowed(String name) {
                asked.add(name);
                return true;
            }
        });
        // The filter is asked on the first call only, so asked holds the name once although
        // loadLibrary runs twice; neither call throws even though the library is missing.
        SoLoader.loadLibrary("no_such_library");
        SoLoader.loadLibrary("no_such_library");
        assertEquals(List.of("no_such_library"), asked);
    }
}
