/*
 * Checks that a generated device id saved under the name .id to mounted external storage reads
 * back unchanged.
 */
package app.speech;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    @Test
    public void idIsSavedToExternalStorageWithoutItsFolder() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "msc");
        // Deleting the msc folder first means saveToStorage has to cope with the folder being
        // absent.
        folder.delete();
        String id = DeviceIdHelper.generateDeviceId(context);
        DeviceIdHelper.saveToStorage(context, ".id", id);
        assertEquals(id, DeviceIdHelper.readFromStorage(context, ".id"));
    }
}
