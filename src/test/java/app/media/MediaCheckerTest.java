/*
 * Exercises MediaChecker against Robolectric's ShadowMediaPlayer, which answers each data source
 * from media info or an exception registered before the check. The asynchronous check reports
 * through a callback that runs only when the main looper is idled. checkSync blocks its own thread
 * until the prepared result arrives.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaCheckerTest {
    /**
     * Collects every callback result, then idles the main looper so the queued prepare outcome is
     * delivered before returning. An empty list therefore means the callback never fired.
     */
    private static List<Boolean> check(String path) {
        List<Boolean> results = new ArrayList<>();
        MediaChecker.check(path, ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        return results;
    }

    @Test
    public void checkPreparesMediaAndReportsFailures() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/song.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The uppercase extension still counts as media, so the registered IOException is reached
        // and reported as false.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/broken.MP3"), new IOException("unreadable"));
        assertEquals(List.of(true), check("/music/song.mp3"));
        assertEquals(List.of(false), check("/music/broken.MP3"));
        // Not a media extension: never opened.
        assertEquals(List.of(true), check("/music/notes.txt"));
    }

    @Test
    public void checkSyncWaitsForThePreparedPlayer() throws Exception {
        // The 50 ms preparation delay means checkSync really has to wait for the prepared
        // callback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/video/clip.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 50));
        AtomicBoolean result = new AtomicBoolean();
        // checkSync runs on a worker because it waits on the main looper, and that looper advances
        // only when this thread idles it.
        Thread worker = new Thread(() -> result.set(MediaChecker.checkSync("/video/clip.mp4")));
        worker.start();
        // Up to 500 rounds of 10 ms of looper time plus a 10 ms join, so a checkSync that never
        // returns leaves the result false after about ten seconds instead of hanging the run.
        for (int i = 0; i < 500 && worker.isAlive(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            worker.join(10);
        }
        assertTrue(result.get());
    }
}
