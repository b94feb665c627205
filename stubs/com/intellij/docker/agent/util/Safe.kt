// Stand-in for the Docker agent's error helper.
package com.intellij.docker.agent.util

inline fun <T> safeCatching(block: () -> T) = runCatching(block)
