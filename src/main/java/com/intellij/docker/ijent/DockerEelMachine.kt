/*
 * Wraps a shortened container id as an Eel descriptor and machine, and finds the Docker container
 * for that id only when it is needed. computeContainer returns the cached container, or else asks
 * each Docker connection in turn and caches the first lookup that succeeds; setContainer can
 * preset or clear that cache.
 */
package com.intellij.docker.ijent

import com.intellij.docker.agent.DockerAgentContainer
import com.intellij.docker.agent.util.safeCatching
import com.intellij.docker.dockerConnections
import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine

internal data class ShortedContainerId(val id: String) {
  override fun toString() = id
}

internal class DockerEelDescriptor(val containerId: ShortedContainerId) : EelDescriptor {
  val machine = DockerEelMachine(containerId)
}

internal class DockerEelMachine(val containerId: ShortedContainerId) : EelMachine {
  private var container: DockerAgentContainer? = null

  fun setContainer(container: DockerAgentContainer?) { this.container = container }

  /**
   * Lookup errors on one connection are swallowed so the next connection is tried; if every
   * connection fails, firstNotNullOf throws NoSuchElementException and nothing is cached.
   */
  suspend fun computeContainer() =
    container ?: dockerConnections.firstNotNullOf { safeCatching { lookupContainer(it) }.getOrNull() }.also { container = it }
}
