// Stand-in for the IDE's IJent NIO paths.
package com.intellij.platform.ijent.community.impl.nio

import com.intellij.platform.eel.EelPath
import java.nio.file.Path

class AbsoluteIjentNioPath(val eelPath: EelPath, path: Path) : Path by path

class IjentEphemeralRootAwarePath(val originalPath: Path) : Path by originalPath {
  override fun getRoot() = this
}
