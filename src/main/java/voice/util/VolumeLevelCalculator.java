/*
 * Turns a buffer of 16-bit little-endian PCM samples into a volume level. It removes the mean,
 * averages scaled squared deviations, and maps that energy through fixed thresholds.
 */
package voice.util;

public class VolumeLevelCalculator {
	
	public static int computeVolumeLevel(byte[] data, int dataSize) {
		// With two bytes or fewer the result is 0. An odd trailing byte is skipped by the loops
		// below.
		if (data == null || dataSize <= 2) return 0;
		int voice_level = 0;
		int i, amplitude, m_amplitude = 0;
		
		long energy = 0;
		
		int shortArraySize = dataSize / 2;
		// mean of the 16-bit samples
		long avg = 0;
		for(i = 0; i < dataSize - 1; i+=2)
		{
			// The unsigned low byte plus the signed high byte times 256 gives a signed sample; for
			// example, bytes 0x00, 0xFF give -256.
			avg += (data[i] & 0xff) + data[i + 1] * 256;
		}
		avg = avg/shortArraySize;
		
		for(i = 0; i < dataSize - 1; i+=2)
		{
			amplitude = (int)((data[i] & 0xff) + data[i + 1] * 256 - avg);
			// The squared deviation is divided by 512. A steady deviation of 512 gives 512*512 >>
			// 9 = 512, which lands in level 2 (421 to 542).
			m_amplitude = (amplitude * amplitude) >> 9;
			energy += m_amplitude;
		}
		
		// map the mean energy to a volume level
		energy = energy / shortArraySize;
		// Each threshold is about 1.28 times the previous one. Energies of 280830 or more return
		// 30, so levels 28 and 29 never occur.
		if (energy < 329)
		{
			voice_level = 0;
		} 
		else if (energy < 421)
        {
			voice_level = 1;
		} 
		else if (energy < 543)      	
		{
			voice_level = 2;
		} 
		else if (energy < 694)    
		{
			voice_level = 3;
		} 
		else if (energy < 895) 
		{
			voice_level = 4;
		} 
		else if (energy < 1146)
		{
			voice_level = 5;
		} 
		else if (energy < 1476)
		{
			voice_level = 6;
		} 
		else if (energy < 1890)
		{
			voice_level = 7;
		} 
		else if (energy < 2433)
		{
			voice_level = 8;
		} 
		else if (energy < 3118)
		{
			voice_level = 9;
		} 
		else if (energy < 4011)
		{
			voice_level = 10;
		} 
		else if (energy < 5142)
		{
			voice_level = 11;
		} 
		else if (energy < 6612)
		{
			voice_level = 12;
		} 
		else if (energy < 8478)
		{
			voice_level = 13;
		}
		else if (energy < 10900)
		{
			voice_level = 14;
		} 
		else if (energy < 13982)
		{
			voice_level = 15;
		}
		else if (energy < 17968)
		{
			voice_level = 16;
		} 
		else if (energy < 23054)
		{
			voice_level = 17;
		} 
		else if (energy < 29620)
		{
			voice_level = 18;
		} 
		else if (energy < 38014)
		{
			voice_level = 19;
		} 
		else if (energy < 48828)
		{
			voice_level = 20;
		}
		else if (energy < 62654)
		{
			voice_level = 21;
		}
		else if (energy < 80491)
		{
			voice_level = 22;
		} 
		else if (energy < 103294)
		{
			voice_level = 23;
		} 
		else if (energy < 132686)
		{
			voice_level = 24;
		} 
		else if (energy < 170366)
		{
			voice_level = 25;
		} 
		else if (energy < 218728)
		{
			voice_level = 26;
		} 
		else if (energy < 280830)
		{
			voice_level = 27;
		}
		else
		{
			voice_level = 30;
		}
		
		return voice_level;
	}
}
