// Stand-in for the IDE's multi-routing file system: it forwards every path to the local one.
package com.intellij.platform.core.nio.fs

import org.apache.lucene.tests.mockfile.FilterFileSystem
import org.apache.lucene.tests.mockfile.FilterFileSystemProvider
import java.net.URI
import java.nio.file.spi.FileSystemProvider

class MultiRoutingFileSystemProvider(local: FileSystemProvider) : FilterFileSystemProvider("file", local) {
  val theOnlyFileSystem = MultiRoutingFileSystem(this, local).also { fileSystem = it }
}

class MultiRoutingFileSystem(provider: FilterFileSystemProvider, local: FileSystemProvider) : FilterFileSystem(provider, local.getFileSystem(URI("file:///"))) {
  fun getBackend(path: String) = delegate
}
