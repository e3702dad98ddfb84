/*
 * Checks that computeVolumeLevel reads 16-bit little-endian samples with an unsigned low byte,
 * using 160 samples that alternate between +1000 and -1000.
 */
package voice.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VolumeLevelCalculatorTest {
    @Test
    public void readsLowBytesAsUnsigned() {
        // Samples +1000 (low byte 0xe8) and -1000 (0x18): energy 1000 * 1000 >> 9 = 1953, level 8.
        byte[] data = new byte[320];
        for (int i = 0; i < data.length; i += 4) {
            data[i] = (byte) 0xe8;
            data[i + 1] = 0x03;
            data[i + 2] = 0x18;
            data[i + 3] = (byte) 0xfc;
        }
        assertEquals(8, VolumeLevelCalculator.computeVolumeLevel(data, data.length));
    }
}
