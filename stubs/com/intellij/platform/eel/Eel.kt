// Stand-in for the IDE's environment API.
package com.intellij.platform.eel

interface EelMachine
interface EelDescriptor
class EelPath(val descriptor: EelDescriptor)
