// Stand-in for the IDE: its Docker connections and a start.
package com.intellij.docker

import com.intellij.docker.agent.DockerAgentContainer
import com.intellij.docker.ijent.DockerEelProvider
import com.intellij.remoteServer.configuration.RemoteServer
import kotlin.coroutines.*

class DockerCloudConfiguration(val containers: List<DockerAgentContainer>)

val dockerConnections = mutableListOf<RemoteServer<DockerCloudConfiguration>>()

fun main(args: Array<String>) {
  val containers = args.drop(1).map(::DockerAgentContainer)
  dockerConnections += RemoteServer(DockerCloudConfiguration(containers))
  suspend { DockerEelProvider().tryInitialize(args[0]) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
  containers.forEach { println("${it.id} running=${it.running}") }
}
