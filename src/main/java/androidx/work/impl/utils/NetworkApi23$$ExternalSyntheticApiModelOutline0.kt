/*
 * Static helpers that pass their arguments to Android platform constructors or a setter, covering
 * job content triggers, dex class loaders and window cutout mode.
 */
package androidx.work.impl.utils

import android.app.job.JobInfo
import android.net.Uri
import android.view.WindowManager
import dalvik.system.DelegateLastClassLoader
import dalvik.system.InMemoryDexClassLoader
import java.nio.ByteBuffer

object `NetworkApi23$$ExternalSyntheticApiModelOutline0` {
  @JvmStatic
  fun m(uri: Uri, flags: Int): JobInfo.TriggerContentUri {
    return JobInfo.TriggerContentUri(uri, flags)
  }

  @JvmStatic
  fun m(dexPath: String, parent: ClassLoader): DelegateLastClassLoader {
    return DelegateLastClassLoader(dexPath, parent)
  }

  @JvmStatic
  fun m(dexBuffer: ByteBuffer, parent: ClassLoader): InMemoryDexClassLoader {
    return InMemoryDexClassLoader(dexBuffer, parent)
  }

  @JvmStatic
  fun m() {}

  @JvmStatic
  fun m(params: WindowManager.LayoutParams, cutoutMode: Int) {
    params.layoutInDisplayCutoutMode = cutoutMode
  }

  @JvmStatic
  fun `m$1`() {}

  @JvmStatic
  fun `m$2`() {}

  @JvmStatic
  fun `m$3`() {}
}
