/*
 * Stand-in for androidx.wear.protolayout (not served by Maven Central): builders that keep what
 * they are given, so a host (or a test) can read the built layout, resources and timeline back.
 * Only the members the app calls.
 */
package androidx.wear.protolayout

object ColorBuilders {
    class ColorProp(val argb: Int)
    fun argb(colorArgb: Int) = ColorProp(colorArgb)
}

object DimensionBuilders {
    class DpProp(val value: Float)
    class SpProp(val value: Float)
    fun dp(value: Float) = DpProp(value)
    fun sp(value: Float) = SpProp(value)
}

object ActionBuilders {
    class AndroidActivity(val packageName: String, val className: String) {
        class Builder {
            private var packageName = ""
            private var className = ""
            fun setPackageName(packageName: String) = apply { this.packageName = packageName }
            fun setClassName(className: String) = apply { this.className = className }
            fun build() = AndroidActivity(packageName, className)
        }
    }

    class LaunchAction(val androidActivity: AndroidActivity?) {
        class Builder {
            private var activity: AndroidActivity? = null
            fun setAndroidActivity(activity: AndroidActivity) = apply { this.activity = activity }
            fun build() = LaunchAction(activity)
        }
    }
}

object ModifiersBuilders {
    class Modifiers(val clickable: Clickable?, val background: Background?) {
        class Builder {
            private var clickable: Clickable? = null
            private var background: Background? = null
            fun setClickable(clickable: Clickable) = apply { this.clickable = clickable }
            fun setBackground(background: Background) = apply { this.background = background }
            fun build() = Modifiers(clickable, background)
        }
    }

    class Clickable(val id: String, val onClick: ActionBuilders.LaunchAction?) {
        class Builder {
            private var id = ""
            private var onClick: ActionBuilders.LaunchAction? = null
            fun setId(id: String) = apply { this.id = id }
            fun setOnClick(onClick: ActionBuilders.LaunchAction) = apply { this.onClick = onClick }
            fun build() = Clickable(id, onClick)
        }
    }

    class Background(val color: ColorBuilders.ColorProp?, val corner: Corner?) {
        class Builder {
            private var color: ColorBuilders.ColorProp? = null
            private var corner: Corner? = null
            fun setColor(color: ColorBuilders.ColorProp) = apply { this.color = color }
            fun setCorner(corner: Corner) = apply { this.corner = corner }
            fun build() = Background(color, corner)
        }
    }

    class Corner(val radius: DimensionBuilders.DpProp?) {
        class Builder {
            private var radius: DimensionBuilders.DpProp? = null
            fun setRadius(radius: DimensionBuilders.DpProp) = apply { this.radius = radius }
            fun build() = Corner(radius)
        }
    }
}

object LayoutElementBuilders {
    const val FONT_WEIGHT_NORMAL = 400
    const val FONT_WEIGHT_MEDIUM = 500
    const val FONT_WEIGHT_BOLD = 700

    interface LayoutElement

    class Layout(val root: LayoutElement) {
        companion object {
            fun fromLayoutElement(root: LayoutElement) = Layout(root)
        }
    }

    class FontStyle(val size: DimensionBuilders.SpProp?, val weight: Int, val color: ColorBuilders.ColorProp?) {
        class Builder {
            private var size: DimensionBuilders.SpProp? = null
            /**
             * With no setWeight call the built FontStyle reports FONT_WEIGHT_NORMAL as a plain
             * Int, whereas the real FontStyle has no weight then and its getWeight gives null.
             */
            private var weight = FONT_WEIGHT_NORMAL
            private var color: ColorBuilders.ColorProp? = null
            fun setSize(size: DimensionBuilders.SpProp) = apply { this.size = size }
            fun setWeight(weight: Int) = apply { this.weight = weight }
            fun setColor(color: ColorBuilders.ColorProp) = apply { this.color = color }
            fun build() = FontStyle(size, weight, color)
        }
    }

    class Text(val text: String, val fontStyle: FontStyle?) : LayoutElement {
        class Builder {
            private var text = ""
            private var fontStyle: FontStyle? = null
            fun setText(text: String) = apply { this.text = text }
            fun setFontStyle(fontStyle: FontStyle) = apply { this.fontStyle = fontStyle }
            fun build() = Text(text, fontStyle)
        }
    }

    class Spacer(
        val width: DimensionBuilders.DpProp?,
        val height: DimensionBuilders.DpProp?,
        val modifiers: ModifiersBuilders.Modifiers?,
    ) : LayoutElement {
        class Builder {
            private var width: DimensionBuilders.DpProp? = null
            private var height: DimensionBuilders.DpProp? = null
            private var modifiers: ModifiersBuilders.Modifiers? = null
            fun setWidth(width: DimensionBuilders.DpProp) = apply { this.width = width }
            fun setHeight(height: DimensionBuilders.DpProp) = apply { this.height = height }
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers) = apply { this.modifiers = modifiers }
            fun build() = Spacer(width, height, modifiers)
        }
    }

    class Image(
        val resourceId: String,
        val width: DimensionBuilders.DpProp?,
        val height: DimensionBuilders.DpProp?,
        val modifiers: ModifiersBuilders.Modifiers?,
    ) : LayoutElement {
        class Builder {
            private var resourceId = ""
            private var width: DimensionBuilders.DpProp? = null
            private var height: DimensionBuilders.DpProp? = null
            private var modifiers: ModifiersBuilders.Modifiers? = null
            fun setResourceId(resourceId: String) = apply { this.resourceId = resourceId }
            fun setWidth(width: DimensionBuilders.DpProp) = apply { this.width = width }
            fun setHeight(height: DimensionBuilders.DpProp) = apply { this.height = height }
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers) = apply { this.modifiers = modifiers }
            fun build() = Image(resourceId, width, height, modifiers)
        }
    }

    /** Column and Row: a container keeping its children in order. */
    open class Container(
        val contents: List<LayoutElement>,
        val width: DimensionBuilders.DpProp?,
        val modifiers: ModifiersBuilders.Modifiers?,
    ) : LayoutElement

    /**
     * Column here extends the stub's Container, which the real library lacks: there Column and Row
     * each implement LayoutElement on their own, so code that reads either one through Container
     * works only against this stub.
     */
    class Column(contents: List<LayoutElement>, width: DimensionBuilders.DpProp?, modifiers: ModifiersBuilders.Modifiers?) :
        Container(contents, width, modifiers) {
        class Builder {
            private val contents = mutableListOf<LayoutElement>()
            private var width: DimensionBuilders.DpProp? = null
            private var modifiers: ModifiersBuilders.Modifiers? = null
            fun addContent(content: LayoutElement) = apply { contents += content }
            fun setWidth(width: DimensionBuilders.DpProp) = apply { this.width = width }
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers) = apply { this.modifiers = modifiers }
            fun build() = Column(contents.toList(), width, modifiers)
        }
    }

    /**
     * The width handed to Container is always null and this Builder has no setWidth, whereas the
     * real Row.Builder can set a width and a height.
     */
    class Row(contents: List<LayoutElement>, modifiers: ModifiersBuilders.Modifiers?) : Container(contents, null, modifiers) {
        class Builder {
            private val contents = mutableListOf<LayoutElement>()
            private var modifiers: ModifiersBuilders.Modifiers? = null
            fun addContent(content: LayoutElement) = apply { contents += content }
            fun setModifiers(modifiers: ModifiersBuilders.Modifiers) = apply { this.modifiers = modifiers }
            fun build() = Row(contents.toList(), modifiers)
        }
    }
}

object TimelineBuilders {
    class TimelineEntry(val layout: LayoutElementBuilders.Layout?) {
        class Builder {
            private var layout: LayoutElementBuilders.Layout? = null
            fun setLayout(layout: LayoutElementBuilders.Layout) = apply { this.layout = layout }
            fun build() = TimelineEntry(layout)
        }
    }

    class Timeline(val timelineEntries: List<TimelineEntry>) {
        class Builder {
            private val entries = mutableListOf<TimelineEntry>()
            fun addTimelineEntry(entry: TimelineEntry) = apply { entries += entry }
            fun build() = Timeline(entries.toList())
        }
    }
}

object ResourceBuilders {
    const val IMAGE_FORMAT_ARGB_8888 = 2

    class InlineImageResource(val data: ByteArray, val widthPx: Int, val heightPx: Int, val format: Int) {
        class Builder {
            private var data = ByteArray(0)
            private var widthPx = 0
            private var heightPx = 0
            private var format = 0
            fun setData(data: ByteArray) = apply { this.data = data }
            fun setWidthPx(widthPx: Int) = apply { this.widthPx = widthPx }
            fun setHeightPx(heightPx: Int) = apply { this.heightPx = heightPx }
            fun setFormat(format: Int) = apply { this.format = format }
            fun build() = InlineImageResource(data, widthPx, heightPx, format)
        }
    }

    class ImageResource(val inlineResource: InlineImageResource?) {
        class Builder {
            private var inline: InlineImageResource? = null
            fun setInlineResource(inline: InlineImageResource) = apply { this.inline = inline }
            fun build() = ImageResource(inline)
        }
    }

    class Resources(val version: String, val idToImageMapping: Map<String, ImageResource>) {
        class Builder {
            private var version = ""
            private val images = linkedMapOf<String, ImageResource>()
            fun setVersion(version: String) = apply { this.version = version }
            fun addIdToImageMapping(id: String, image: ImageResource) = apply { images[id] = image }
            fun build() = Resources(version, images.toMap())
        }
    }
}
