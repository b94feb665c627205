// Stand-in for the IDE's environment provider API.
package com.intellij.platform.eel.provider

import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine
import java.nio.file.Path

interface EelMountProvider

interface EelProvider {
  fun getEelDescriptor(path: Path): EelDescriptor?
  fun getMountProvider(eelDescriptor: EelDescriptor): EelMountProvider?
  fun getCustomRoots(eelDescriptor: EelDescriptor): Collection<String>?
  fun getInternalName(eelMachine: EelMachine): String?
  fun getEelMachineByInternalName(internalName: String): EelMachine?
  suspend fun tryInitialize(path: String)
}
