/*
 * Checks the Kotlin extension helpers through their Kt classes: collection edits and lookups with
 * fallbacks, lenient JSON accessors, string conversions, clamped RectF moves and recursive listing
 * of media files.
 */
package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import app.media.MediaChecker;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionHelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removeRangeDropsTheHalfOpenRange() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        // Removes indices 1 and 2 because the end index is excluded: b and c go, leaving a, d, e.
        CollectionExtKt.removeRange(list, 1, 3);
        assertEquals(Arrays.asList("a", "d", "e"), list);
        // A negative start and an end below the start both remove nothing, and a null list is
        // ignored without throwing.
        CollectionExtKt.removeRange(list, -1, 2);
        CollectionExtKt.removeRange(list, 2, 1);
        assertEquals(Arrays.asList("a", "d", "e"), list);
        CollectionExtKt.removeRange(null, 0, 1);
    }

    @Test
    public void collectionLookupsFallBack() {
        // Scans in order and returns the first value below 3: 5 fails and 2 matches, so 1 is never
        // reached.
        assertEquals(2, CollectionExtKt.firstLessThan(new int[]{5, 2, 1}, 3, -1));
        assertNull(CollectionExtKt.firstLessThanOrNull(new int[]{5, 4}, 3));
        List<String> target = new ArrayList<>();
        CollectionExtKt.addAllIfNotEmpty(target, Arrays.asList("x"));
        // Index 3 is past the end of the one-element list, so the fallback comes back; a negative
        // index gives null.
        assertEquals("x", CollectionExtKt.getOrElse(target, 3, "x"));
        assertNull(CollectionExtKt.getOrNull(target, -1));
    }

    @Test
    public void jsonHelpersParseAndDefault() {
        JsonObject json = JsonObjectExtKt.parseJsonObject("{\"n\":3,\"s\":\"t\",\"o\":{\"b\":true},\"a\":[\"a\",1],\"z\":null}");
        assertEquals(3, JsonObjectExtKt.getIntOrDefault(json, "n", 0));
        // s holds the text t, which is not a number, so the default 7 comes back; a number can
        // still be read as the string 3, and a JSON null falls back to the default.
        assertEquals(7, JsonObjectExtKt.getIntOrDefault(json, "s", 7));
        assertEquals("3", JsonObjectExtKt.getStringOrDefault(json, "n", ""));
        assertEquals("d", JsonObjectExtKt.getStringOrDefault(json, "z", "d"));
        assertTrue(JsonObjectExtKt.getBooleanOrDefault(JsonObjectExtKt.getJsonObject(json, "o", null), "b", false));
        // a is an array, not an object, so the result is null; its elements come out as their JSON
        // text, with the string keeping its quotes.
        assertNull(JsonObjectExtKt.getJsonObject(json, "a", null));
        assertArrayEquals(new String[]{"\"a\"", "1"}, JsonObjectExtKt.getStringArray(json, "a", null));
        // Malformed input and null input both give null rather than throwing.
        assertNull(JsonObjectExtKt.parseJsonObject("{broken"));
        assertNull(JsonObjectExtKt.parseJsonObject(null));
    }

    @Test
    public void stringConversionsFallBackOnBadText() {
        assertEquals(12, StringExtKt.toIntOrDefault("12", 0));
        // Trailing letters make the whole text invalid, so the default is returned.
        assertEquals(-1, StringExtKt.toIntOrDefault("12a", -1));
        assertEquals(1.5, StringExtKt.toDoubleOrDefault("1.5", 0), 0);
        assertEquals(9L, StringExtKt.toLongOrDefault(null, 9L));
        assertTrue(StringExtKt.toBooleanOrDefault("true", false));
        assertTrue(StringExtKt.toBooleanOrDefault("yes", true));
        assertEquals("ab", StringExtKt.truncate("abc", 2));
    }

    @Test
    public void offsetClampedStopsAtALimitItTouches() {
        RectF rect = new RectF(0, 10, 50, 60);
        // The rect's left already sits at 0 and its bottom at 60, the two limits passed, so a move
        // of -5, +5 toward them leaves it unchanged.
        RectFExtKt.offsetClamped(rect, -5, 5, 0f, null, null, 60f);
        assertEquals(new RectF(0, 10, 50, 60), rect);
        // A move away from both limits, by +5, -5, is applied in full: (0,10,50,60) becomes
        // (5,5,55,55).
        RectFExtKt.offsetClamped(rect, 5, -5, 0f, null, null, 60f);
        assertEquals(new RectF(5, 5, 55, 55), rect);
    }

    @Test
    public void listMediaFilesFindsPlayableFilesInSubfolders() throws Exception {
        File root = folder.getRoot();
        File sub = folder.newFolder("sub");
        for (File file : new File[]{new File(root, "a.mp3"), new File(root, "B.MP4"), new File(sub, "c.wav"), new File(root, "d.txt")}) {
            Files.write(file.toPath(), new byte[]{1});
        }
        // This zero-byte file is left out despite its .mp3 extension, while the upper-case B.MP4
        // and c.wav in the subfolder are found and d.txt is not.
        folder.newFile("empty.mp3");
        Set<String> names = new HashSet<>();
        for (File file : FileFinderKt.listMediaFiles(root, MediaChecker.Companion.getSUPPORTED_EXTENSIONS())) {
            names.add(file.getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.mp3", "B.MP4", "c.wav")), names);
        // A missing directory gives null rather than an empty list.
        assertNull(FileFinderKt.listMediaFiles(new File(root, "missing"), new String[]{".mp3"}));
    }
}
