// Stand-in for a container of the Docker engine.
package com.intellij.docker.agent

open class DockerAgentContainer(val id: String) {
  var running = false

  open suspend fun startContainerIfNotRunning() { running = true }
}
