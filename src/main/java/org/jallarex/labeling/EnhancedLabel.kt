/*
 * Holds the display settings of a text label (text, font, colours, alignment, insets, rendering
 * mode, effect, angle and size hints), each as a named entry in one MutableProperties map, so code
 * holding that map can read or observe them by key. Every public accessor just reads or writes its
 * backing property; nothing here lays out or paints. Construction order matters: the property
 * fields are created first, then the init block resets vertical alignment, then the text
 * constructor stores the text.
 */
package org.jallarex.labeling

import com.macrofocus.common.properties.MutableProperties
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperties
import java.awt.Color
import java.awt.Font
import org.jallarex.font.CPFontFactory

open class EnhancedLabel() {

    /**
     * Plain field, not kept in the properties map, so unlike the other settings it cannot be
     * reached by key.
     */
    var isOpaque: Boolean = false
    /**
     * The property fields below are created from the map held here at construction; assigning a
     * different map later leaves them bound to the first one.
     */
    var properties: MutableProperties<String> = SimpleProperties()

    /**
     * Each createProperty call registers a key with its default value; these key strings are how
     * other code reaches a setting through the map.
     */
    private val renderingProperty: MutableProperty<Rendering> = properties.createProperty("rendering", Rendering.Clip)
    private val justifiedProperty: MutableProperty<Boolean> = properties.createProperty("justified", false)
    private val effectProperty: MutableProperty<Effect> = properties.createProperty("effect", Effect.Plain)
    private val effectOpacityProperty: MutableProperty<Float> = properties.createProperty("effectOpacity", 0.43137255f)
    /**
     * A null default means no minimum character count is set.
     */
    private val minimumCharactersToDisplayProperty: MutableProperty<Int?> = properties.createProperty("minimumCharactersToDisplay", null)
    private val angleProperty: MutableProperty<Double> = properties.createProperty("angle", 0.0)
    private val desiredWidthProperty: MutableProperty<Int> = properties.createProperty("desiredWidth", Int.MAX_VALUE)
    private val desiredHeightProperty: MutableProperty<Int> = properties.createProperty("desiredHeight", Int.MAX_VALUE)
    private val textProperty: MutableProperty<String?> = properties.createProperty("text", null)
    private val htmlProperty: MutableProperty<Boolean> = properties.createProperty("html", false)
    /**
     * The default font is requested from the font factory once per label, when this field is
     * initialised.
     */
    private val fontProperty: MutableProperty<Font?> =  properties.createProperty("font", CPFontFactory.getInstance().createDefaultFont())
    /**
     * Starts at CENTER, but the init block below replaces it with TOP, so every new label is
     * top-aligned.
     */
    private val verticalAlignmentProperty: MutableProperty<Int> = properties.createProperty("verticalAlignment", CENTER)
    /**
     * LEADING (10) is a separate value from LEFT (2) and RIGHT (4), and is what a new label starts
     * with.
     */
    private val horizontalAlignmentProperty: MutableProperty<Int> = properties.createProperty("horizontalAlignment", LEADING)
    /**
     * Width and height start as null and have only getters in this class.
     */
    private val widthProperty: MutableProperty<Int?> = properties.createProperty("width", null)
    private val heightProperty: MutableProperty<Int?> = properties.createProperty("height", null)
    private val insetTopProperty: MutableProperty<Int> = properties.createProperty("insetTop", 0)
    private val insetLeftProperty: MutableProperty<Int> = properties.createProperty("insetLeft", 0)
    private val insetBottomProperty: MutableProperty<Int> = properties.createProperty("insetBottom", 0)
    private val insetRightProperty: MutableProperty<Int> = properties.createProperty("insetRight", 0)
    private val backgroundProperty: MutableProperty<Color?> = properties.createProperty("background", null)
    private val foregroundProperty: MutableProperty<Color?> = properties.createProperty("foreground", null)
    private val enabledProperty: MutableProperty<Boolean> = properties.createProperty("enabled", true)
    private val nameProperty: MutableProperty<String?> = properties.createProperty("name", null)

    open var name: String?
        get() = nameProperty.value
        set(value) { nameProperty.value = value }

    var text: String?
        get() = textProperty.value
        set(value) { textProperty.value = value }

    var isHTML: Boolean
        get() = htmlProperty.value
        set(value) { htmlProperty.value = value }

    val font: Font?
        get() = fontProperty.value

    /**
     * Takes a non-null Font, although the backing property's type allows null.
     */
    fun setFont(font: Font) {
        fontProperty.value = font
    }

    var verticalAlignment : Int
        get() = verticalAlignmentProperty.value
        set(value) { verticalAlignmentProperty.value = value }

    var horizontalAlignment : Int
        get() = horizontalAlignmentProperty.value
        set(value) { horizontalAlignmentProperty.value = value }

    val height: Int?
        get() = heightProperty.value
    val width: Int?
        get() = widthProperty.value

    var background: Color?
        get() = backgroundProperty.value
        set(value) { backgroundProperty.value = value }

    val foreground: Color?
        get() = foregroundProperty.value

    /**
     * Like setFont, this setter takes non-null while the getter can return null, which is also the
     * default.
     */
    fun setForeground(foreground: Color) {
        foregroundProperty.value = foreground
    }

    /**
     * Read-only here; the enabled flag starts as true.
     */
    val isEnabled: Boolean
        get() = enabledProperty.value

    var insetTop: Int
        get() = insetTopProperty.value
        set(value) { insetTopProperty.value = value }

    var insetLeft: Int
        get() = insetLeftProperty.value
        set(value) { insetLeftProperty.value = value }

    var insetBottom: Int
        get() = insetBottomProperty.value
        set(value) { insetBottomProperty.value = value }

    var insetRight: Int
        get() = insetRightProperty.value
        set(value) { insetRightProperty.value = value }

    /**
     * Writes the four insets one after another as separate property updates, in top, left, bottom,
     * right order.
     */
    fun setInsets(top: Int, left: Int, bottom: Int, right: Int) {
        this.insetTopProperty.value = top
        this.insetLeftProperty.value = left
        this.insetBottomProperty.value = bottom
        this.insetRightProperty.value = right
    }

    /**
     * Each effect is a singleton object, so values compare by identity and a when over them can be
     * exhaustive.
     */
    sealed class Effect {
        object Plain : Effect()
        object Shadow : Effect()
        object Glow : Effect()
        object Outline : Effect()
        object Emphasize : Effect()
    }

    var effect: Effect
        get() = effectProperty.value
        set(value) { effectProperty.value = value }

    var effectOpacity: Float
        get() = effectOpacityProperty.value
        set(value) { effectOpacityProperty.value = value }

    var rendering : Rendering
        get() = renderingProperty.value
        set(value) { renderingProperty.value = value }

    var minimumCharactersToDisplay: Int?
        get() = minimumCharactersToDisplayProperty.value
        set(value) { minimumCharactersToDisplayProperty.value = value }

    var isJustified: Boolean
        get() = justifiedProperty.value
        set(value) { justifiedProperty.value = value }

    var angle: Double
        get() = angleProperty.value
        set(value) { angleProperty.value = value }

    var desiredWidth: Int
        get() = desiredWidthProperty.value
        set(value) { desiredWidthProperty.value = value }

    var desiredHeight: Int
        get() = desiredHeightProperty.value
        set(value) { desiredHeightProperty.value = value }

    /**
     * Delegates to the primary constructor first, so all property fields and the init block have
     * run before the text is stored.
     */
    constructor(text: String?) : this() {
        this.text = text
    }

    /**
     * The default mode is Clip, as set on renderingProperty.
     */
    enum class Rendering {
        Truncate,
        Clip,
        WordWrap
    }

    /**
     * Must stay below the property declarations: Kotlin runs initialisers and init blocks in
     * source order, and placed earlier this would reach verticalAlignmentProperty before it is
     * assigned.
     */
    init {
        verticalAlignment = TOP
    }

    companion object {
        const val CENTER: Int = 0  // same as Swing to the best of my knowledge
        const val TOP: Int = 1     // same as Swing to the best of my knowledge
        const val LEFT: Int = 2    // same as Swing to the best of my knowledge

        const val BOTTOM: Int = 3  // same as Swing to the best of my knowledge
        const val RIGHT: Int = 4   // same as Swing to the best of my knowledge

        const val HORIZONTAL: Int = 0 // same as Swing to the best of my knowledge
        const val VERTICAL: Int = 1   // same as Swing to the best of my knowledge

        const val LEADING = 10
        const val TRAILING = 11

        const val NEXT: Int = 12
    }

}
