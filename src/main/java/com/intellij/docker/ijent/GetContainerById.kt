/*
 * Finds a container in the server's configuration whose full id starts with the given shortened
 * id.
 */
package com.intellij.docker.ijent

import com.intellij.docker.DockerCloudConfiguration
import com.intellij.docker.agent.DockerAgentContainer
import com.intellij.remoteServer.configuration.RemoteServer

internal suspend fun RemoteServer<DockerCloudConfiguration>.getContainerById(containerId: ShortedContainerId): DockerAgentContainer {
  // Throws NoSuchElementException when nothing matches; when several ids share the prefix, the
  // first in list order wins.
  return configuration.containers.first { it.id.startsWith(containerId.id) }
}
