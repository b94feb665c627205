/*
 * Checks DockerEelProvider in three cases: a Docker path, an unrelated path, and starting a
 * container through a connection registered in the shared connection list.
 */
package com.intellij.docker.ijent

import com.intellij.docker.DockerCloudConfiguration
import com.intellij.docker.agent.DockerAgentContainer
import com.intellij.docker.dockerConnections
import com.intellij.remoteServer.configuration.RemoteServer
import org.junit.Assert.*
import org.junit.Test
import java.nio.file.Path
import kotlin.coroutines.*

class DockerEelProviderTest {
  private val provider = DockerEelProvider()

  @Test
  fun dockerPath() {
    val descriptor = provider.getEelDescriptor(Path.of("/docker-3f2e/var/log"))!!
    assertEquals(listOf("/docker-3f2e"), provider.getCustomRoots(descriptor))
    assertSame(DockerMountProvider, provider.getMountProvider(descriptor))
    assertEquals("Docker-3f2e", provider.getInternalName(descriptor.machine))
    // The internal name of the machine must map back to a machine with the same container id.
    assertEquals(descriptor.containerId, (provider.getEelMachineByInternalName("Docker-3f2e") as DockerEelMachine).containerId)
  }

  @Test
  fun otherPath() {
    assertNull(provider.getEelDescriptor(Path.of("/home/user/notes.txt")))
    assertNull(provider.getEelMachineByInternalName("Local"))
  }

  @Test
  fun tryInitializeStartsContainer() {
    val container = DockerAgentContainer("3f2e9a1c77d0")
    val other = DockerAgentContainer("a81b00c4e912")
    // dockerConnections is a global list, so this connection stays registered for any test that
    // runs later.
    dockerConnections += RemoteServer(DockerCloudConfiguration(listOf(other, container)))
    // The checks below expect the coroutine to have finished when startCoroutine returns; the
    // continuation rethrows any failure.
    suspend { provider.tryInitialize("/docker-3f2e/var/log") }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
    // The id prefix 3f2e matches only the second container in the list, so the container is chosen
    // by its id and not by its place in the list.
    assertTrue(container.running)
    assertFalse(other.running)
  }
}
