/*
 * Calls helper methods from the AndroidX work and tracing packages with platform objects and
 * checks what comes back: a trigger built from a content Uri and a flag must report that same Uri
 * and flag, layout params must end with the requested cutout mode, and the returned objects and
 * builders must not be null.
 */
package com.beltenix.mpporiciti;

import android.app.job.JobInfo;
import android.net.Uri;
import android.view.WindowManager;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;
import androidx.work.impl.utils.NetworkApi23$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class OutlineTest {

    @Test
    public void outlinesBuildAndForwardOnSdk35() {
        Uri uri = Uri.parse("content://media/external");
        JobInfo.TriggerContentUri trigger = NetworkApi23$$ExternalSyntheticApiModelOutline0.m(uri,
                JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
        assertEquals(uri, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The result of this call is not used; the assertion below reads the cutout mode from the
        // same params object afterwards.
        NetworkApi23$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);

        assertEquals("data", Trace$$ExternalSyntheticApiModelOutline0.m("data", null).getData());
        assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.m_3().build());
        assertNotNull(Trace$$ExternalSyntheticApiModelOutline0.m().build());
    }
}
