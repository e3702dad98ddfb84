/*
 * Checks that WavWriter's header, written after the samples, describes them: a 16 kHz, mono,
 * 16-bit PCM stream of 100 data bytes.
 */
package app.audio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WavHeaderTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void headerDescribesTheSamplesWrittenAfterIt() throws Exception {
        File file = folder.newFile("a.wav");
        WavWriter writer = new WavWriter(file, 16000);
        writer.file.write(new byte[100]);
        writer.writeHeader();
        writer.close();

        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 44 header bytes plus the 100 written ones give 144; the RIFF size below is that total
        // minus the 8-byte RIFF preamble, 136.
        assertEquals(144, wav.capacity());
        assertEquals("RIFF", new String(wav.array(), 0, 4, "US-ASCII"));
        assertEquals(136, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8, "US-ASCII"));
        assertEquals(16, wav.getInt(16));
        assertEquals(1, wav.getShort(20));
        assertEquals(1, wav.getShort(22));
        assertEquals(16000, wav.getInt(24));
        // The byte rate is 16000 samples per second times one channel times 2 bytes, 32000; the
        // block align of 2 is one 16-bit sample.
        assertEquals(32000, wav.getInt(28));
        assertEquals(2, wav.getShort(32));
        assertEquals(16, wav.getShort(34));
        assertEquals("data", new String(wav.array(), 36, 4, "US-ASCII"));
        assertEquals(100, wav.getInt(40));
    }
}
