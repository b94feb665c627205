/*
 * Resolves this machine's container on the given server, using the shortened id the machine holds.
 */
package com.intellij.docker.ijent

import com.intellij.docker.DockerCloudConfiguration
import com.intellij.docker.agent.DockerAgentContainer
import com.intellij.remoteServer.configuration.RemoteServer

internal suspend fun DockerEelMachine.lookupContainer(server: RemoteServer<DockerCloudConfiguration>): DockerAgentContainer {
  return server.getContainerById(containerId)
}
