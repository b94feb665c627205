// Stand-in for the IDE's remote server connection.
package com.intellij.remoteServer.configuration

class RemoteServer<C>(val configuration: C)
