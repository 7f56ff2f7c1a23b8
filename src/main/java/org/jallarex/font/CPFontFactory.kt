/*
 * Hands out one shared factory, whose createDefaultFont builds a fresh CPFont each call and
 * returns its AWT font.
 */
package org.jallarex.font

import java.awt.Font
import org.jallarex.font.crossplatform.CPFont

class CPFontFactory {
    companion object {
        private val instance = CPFontFactory()

        fun getInstance(): CPFontFactory {
            return instance
        }
    }

    /**
     * A new CPFont's fallback font.
     */
    fun createDefaultFont(): Font {
        return CPFont().nativeFont
    }
}
