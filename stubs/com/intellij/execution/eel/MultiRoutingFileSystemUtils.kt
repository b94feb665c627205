// Stand-in for the IDE's check for the multi-routing file system.
package com.intellij.execution.eel

import com.intellij.platform.core.nio.fs.MultiRoutingFileSystemProvider
import java.nio.file.FileSystems

object MultiRoutingFileSystemUtils {
  val isMultiRoutingFsEnabled get() = FileSystems.getDefault().provider() is MultiRoutingFileSystemProvider
}
