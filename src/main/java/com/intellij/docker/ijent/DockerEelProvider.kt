/*
 * Maps host paths to Docker eel descriptors, and maps Docker machines to internal names and back.
 * A path is recognised either by a descriptor already carried by an IJent path root or by parsing
 * a container id out of its slash-normalised text. The descriptor then selects the mount provider
 * and the single custom root. tryInitialize resolves the machine and starts its container before
 * asking the multi-routing file system for the path's backend.
 */
package com.intellij.docker.ijent

import com.intellij.docker.agent.util.safeCatching
import com.intellij.docker.ijent.mrfs.EelDockerMrfsBackend
import com.intellij.execution.eel.MultiRoutingFileSystemUtils
import com.intellij.platform.core.nio.fs.MultiRoutingFileSystemProvider
import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine
import com.intellij.platform.eel.provider.EelMountProvider
import com.intellij.platform.eel.provider.EelProvider
import com.intellij.platform.ijent.community.impl.nio.AbsoluteIjentNioPath
import com.intellij.platform.ijent.community.impl.nio.IjentEphemeralRootAwarePath

import java.nio.file.FileSystems
import java.nio.file.InvalidPathException
import java.nio.file.Path

internal class DockerEelProvider : EelProvider {
  override fun getEelDescriptor(path: Path): DockerEelDescriptor? {
    // Fast route: the root counts only if it is an ephemeral-root-aware path whose original path
    // is an absolute IJent path with a Docker descriptor.
    val ijentPath = path.root?.asIjentEphemeralRootAwarePath()?.originalPath as? AbsoluteIjentNioPath
    val eelDescriptor = ijentPath?.eelPath?.descriptor
    if (eelDescriptor is DockerEelDescriptor) {
      return eelDescriptor
    }
    // Backslash-separated Windows paths are rewritten to forward slashes so the backend's id
    // extraction sees one form on every platform.
    val sep = FileSystems.getDefault().separator
    val dockerPath = path.toString().replace(sep, "/")
    return EelDockerMrfsBackend.extractIdFromPath(dockerPath)?.let { DockerEelDescriptor(it) }
  }

  override fun getMountProvider(eelDescriptor: EelDescriptor): EelMountProvider? {
    if (eelDescriptor is DockerEelDescriptor) {
      return DockerMountProvider
    }
    return null
  }

  override fun getCustomRoots(eelDescriptor: EelDescriptor): Collection<String>? {
    if (eelDescriptor is DockerEelDescriptor) {
      // The root is the backend's Docker prefix followed directly by the container id.
      return listOf("${EelDockerMrfsBackend.DOCKER_PATH_PREFIX}${eelDescriptor.containerId}")
    }
    return null
  }

  override fun getInternalName(eelMachine: EelMachine): String? {
    if (eelMachine is DockerEelMachine) {
      // The internal name is "Docker-" plus the container id, which getEelMachineByInternalName
      // turns back into a machine.
      return "Docker-${eelMachine.containerId}"
    }
    return null
  }

  override fun getEelMachineByInternalName(internalName: String): EelMachine? {
    // Strips the same "Docker-" prefix and wraps the rest as a shortened id; when no rest is
    // returned, the result is null.
    return EelDockerMrfsBackend.substringAfterPrefix(internalName, "Docker-")?.let { DockerEelMachine(ShortedContainerId(it)) }
  }

  override suspend fun tryInitialize(path: String) {
    if (!MultiRoutingFileSystemUtils.isMultiRoutingFsEnabled) {
      return
    }
    val machine = try {
      // Path strings that cannot be parsed, and paths with no Docker descriptor, end
      // initialisation quietly.
      getEelDescriptor(Path.of(path))?.machine ?: return
    } catch (e: InvalidPathException) {
      return
    }
    val container = machine.computeContainer()
    val result = safeCatching {
      container.startContainerIfNotRunning()
    }
    // On failure, drop the cached container and retry once with a freshly resolved one
    result.exceptionOrNull()?.let {
      machine.setContainer(null)
      // This second attempt is not wrapped, so a repeated failure propagates to the caller.
      machine.computeContainer().startContainerIfNotRunning()
    }
    (FileSystems.getDefault().provider() as MultiRoutingFileSystemProvider).theOnlyFileSystem.getBackend(path)
  }
}

internal object DockerMountProvider : EelMountProvider

private fun Path.asIjentEphemeralRootAwarePath() = this as? IjentEphemeralRootAwarePath
