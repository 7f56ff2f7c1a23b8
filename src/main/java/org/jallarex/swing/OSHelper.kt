/*
 * Detects macOS by the prefix of the os.name system property.
 */
package org.jallarex.swing

object OSHelper {
    fun isMacOSX(): Boolean = System.getProperty("os.name").startsWith("Mac OS X")
}
