/*
 * Turns a path such as /docker-3f2e/var/log into the container id 3f2e, which is the text after
 * the prefix up to the next slash; paths without the prefix give null.
 */
package com.intellij.docker.ijent.mrfs

import com.intellij.docker.ijent.ShortedContainerId

internal object EelDockerMrfsBackend {
  const val DOCKER_PATH_PREFIX = "/docker-"

  fun extractIdFromPath(path: String) = substringAfterPrefix(path, DOCKER_PATH_PREFIX)?.substringBefore('/')?.let(::ShortedContainerId)

  fun substringAfterPrefix(s: String, prefix: String) = if (s.startsWith(prefix)) s.substring(prefix.length) else null
}
