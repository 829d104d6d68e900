/*
 * Renders one fixed piece of slot content for the experience screen: a Material icon, a text
 * label, or a two-line column, chosen by an integer classId fixed at construction. Because invoke
 * is a @Composable operator, callers invoke an instance like a composable lambda, usually one of
 * the shared instances in the companion object. Five icons that do not come from the Icons library
 * are built from path data with materialIcon the first time their case composes. Each is then kept
 * in a file-level nullable var, so later recompositions reuse the same ImageVector. These caches
 * are process-wide, shared by every instance and never cleared.
 */
package com.cybenex.kjournal.ui.experience

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Icon vectors built on first use and cached afterwards.
private var exposurePlus2Icon: ImageVector? = null
/**
 * These follow the same pattern as the field above: exposurePlus2Icon serves classId 1,
 * openInFullIcon classId 5, timerIcon classId 7, editIcon classId 11 and deleteIcon classId 13. A
 * field stays null until its case first composes, so no vector is built for an icon that is never
 * shown.
 */
private var openInFullIcon: ImageVector? = null
private var timerIcon: ImageVector? = null
private var editIcon: ImageVector? = null
private var deleteIcon: ImageVector? = null

// Slot content for the experience screen; classId selects which icon or text is shown.
class NoticeRowContent(
    private val classId: Int,
) {
    /**
     * Every DeleteConfirmation produces classId 14, whatever it holds. No numbered branch below
     * matches 14, so an instance made this way always renders the else-branch column of two
     * stacked texts.
     */
    constructor(confirmation: DeleteConfirmation) : this(14)

    /**
     * Each call emits exactly one element, picked by classId. Apart from filling the icon caches
     * it reads and writes no state, so the same classId always renders the same output.
     */
    @Composable
    operator fun invoke() {
        // Values 0 through 13 each map to a fixed element. Any other value, including negatives
        // and the 14 set by the secondary constructor, falls through to else. For example,
        // NoticeRowContent(-1)() shows the confirmation column.
        when (classId) {
            // No companion instance carries classId 0, so this branch is reached only by calling
            // the primary constructor with 0 directly. It renders the same close icon and
            // description as classId 6.
            0 -> {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = "고지 닫기",
                )
            }

            // On the first composition the cache is null, so the elvis operator calls
            // materialIcon, which builds a vector on the standard 24 by 24 Material grid; the also
            // block then stores it. Every later composition takes the cached vector and skips the
            // build.
            1 -> {
                Icon(
                    imageVector =
                        exposurePlus2Icon ?: materialIcon(name = "Outlined.ExposurePlus2") {
                            // The fill colour that materialPath sets is not what shows on screen,
                            // because Icon applies its tint when drawing. By default that tint is
                            // LocalContentColor, so the icon follows the surrounding content
                            // colour.
                            materialPath {
                                moveTo(16.05F, 16.29F)
                                lineToRelative(2.86F, -3.07F)
                                curveToRelative(0.38F, -0.39F, 0.72F, -0.79F, 1.04F, -1.18F)
                                curveToRelative(0.32F, -0.39F, 0.59F, -0.78F, 0.82F, -1.17F)
                                reflectiveCurveToRelative(0.41F, -0.78F, 0.54F, -1.17F)
                                curveToRelative(0.13F, -0.39F, 0.19F, -0.79F, 0.19F, -1.18F)
                                curveToRelative(0F, -0.53F, -0.09F, -1.02F, -0.27F, -1.46F)
                                reflectiveCurveToRelative(-0.44F, -0.81F, -0.78F, -1.11F)
                                curveToRelative(-0.34F, -0.31F, -0.77F, -0.54F, -1.26F, -0.71F)
                                curveToRelative(-0.51F, -0.16F, -1.08F, -0.24F, -1.72F, -0.24F)
                                curveToRelative(-0.69F, 0F, -1.31F, 0.11F, -1.85F, 0.32F)
                                curveToRelative(-0.54F, 0.21F, -1F, 0.51F, -1.36F, 0.88F)
                                curveToRelative(-0.37F, 0.37F, -0.65F, 0.8F, -0.84F, 1.3F)
                                curveToRelative(-0.18F, 0.47F, -0.27F, 0.97F, -0.28F, 1.5F)
                                horizontalLineToRelative(2.14F)
                                curveToRelative(0.01F, -0.31F, 0.05F, -0.6F, 0.13F, -0.87F)
                                curveToRelative(0.09F, -0.29F, 0.23F, -0.54F, 0.4F, -0.75F)
                                curveToRelative(0.18F, -0.21F, 0.41F, -0.37F, 0.68F, -0.49F)
                                reflectiveCurveToRelative(0.6F, -0.18F, 0.96F, -0.18F)
                                curveToRelative(0.31F, 0F, 0.58F, 0.05F, 0.81F, 0.15F)
                                reflectiveCurveToRelative(0.43F, 0.25F, 0.59F, 0.43F)
                                reflectiveCurveToRelative(0.28F, 0.4F, 0.37F, 0.65F)
                                curveToRelative(0.08F, 0.25F, 0.13F, 0.52F, 0.13F, 0.81F)
                                curveToRelative(0F, 0.22F, -0.03F, 0.43F, -0.08F, 0.65F)
                                curveToRelative(-0.06F, 0.22F, -0.15F, 0.45F, -0.29F, 0.7F)
                                curveToRelative(-0.14F, 0.25F, -0.32F, 0.53F, -0.56F, 0.83F)
                                curveToRelative(-0.23F, 0.3F, -0.52F, 0.65F, -0.88F, 1.03F)
                                lineToRelative(-4.17F, 4.55F)
                                verticalLineTo(18F)
                                horizontalLineTo(22F)
                                verticalLineToRelative(-1.71F)
                                horizontalLineToRelative(-5.95F)
                                close()
                                // A new moveTo starts a separate subpath. Each close() ends its
                                // own subpath, so both shapes fill within the one vector.
                                moveTo(8F, 7F)
                                horizontalLineTo(6F)
                                verticalLineToRelative(4F)
                                horizontalLineTo(2F)
                                verticalLineToRelative(2F)
                                horizontalLineToRelative(4F)
                                verticalLineToRelative(4F)
                                horizontalLineToRelative(2F)
                                verticalLineToRelative(-4F)
                                horizontalLineToRelative(4F)
                                verticalLineToRelative(-2F)
                                horizontalLineTo(8F)
                                verticalLineTo(7F)
                                close()
                            }
                        }.also { exposurePlus2Icon = it },
                    contentDescription = "Shulgin 평점 추가",
                )
            }

            // There is no icon here, so no contentDescription is given; accessibility services
            // read the text itself. The style is the default Text style from the current theme.
            2 -> {
                Text(text = "섭취")
            }

            3 -> {
                // Icons.Default is the same set as Icons.Filled. Case 9 shows this same glyph with
                // a different contentDescription, so only the description tells the two apart for
                // accessibility.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "섭취",
                )
            }

            4 -> {
                // The AutoMirrored variant flips horizontally when the layout direction is
                // right-to-left, so the arrow points toward the leading edge in either direction.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "뒤로",
                )
            }

            // This uses the same build-once pattern as case 1, here cached in openInFullIcon.
            5 -> {
                Icon(
                    imageVector =
                        openInFullIcon ?: materialIcon(name = "Filled.OpenInFull") {
                            // The path uses only straight relative segments, and each step is
                            // offset from the previous point. Changing one step therefore shifts
                            // every point after it.
                            materialPath {
                                moveTo(21F, 11F)
                                lineToRelative(0F, -8F)
                                lineToRelative(-8F, 0F)
                                lineToRelative(3.29F, 3.29F)
                                lineToRelative(-10F, 10F)
                                lineToRelative(-3.29F, -3.29F)
                                lineToRelative(0F, 8F)
                                lineToRelative(8F, 0F)
                                lineToRelative(-3.29F, -3.29F)
                                lineToRelative(10F, -10F)
                                close()
                            }
                        }.also { openInFullIcon = it },
                    contentDescription = "타임라인 펼치기",
                )
            }

            // This renders the same vector and description as case 0; CLOSE_NOTICE_ICON is the
            // shared instance for this value.
            6 -> {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = "고지 닫기",
                )
            }

            // This uses the same build-once pattern, cached in timerIcon. The path has three
            // closed subpaths, each started by its own moveTo.
            7 -> {
                Icon(
                    imageVector =
                        timerIcon ?: materialIcon(name = "Outlined.Timer") {
                            materialPath {
                                moveTo(15F, 1F)
                                horizontalLineTo(9F)
                                verticalLineToRelative(2F)
                                horizontalLineToRelative(6F)
                                verticalLineTo(1F)
                                close()
                                moveTo(11F, 14F)
                                horizontalLineToRelative(2F)
                                verticalLineTo(8F)
                                horizontalLineToRelative(-2F)
                                verticalLineTo(14F)
                                close()
                                moveTo(19.03F, 7.39F)
                                lineToRelative(1.42F, -1.42F)
                                curveToRelative(-0.43F, -0.51F, -0.9F, -0.99F, -1.41F, -1.41F)
                                lineToRelative(-1.42F, 1.42F)
                                curveTo(16.07F, 4.74F, 14.12F, 4F, 12F, 4F)
                                curveToRelative(-4.97F, 0F, -9F, 4.03F, -9F, 9F)
                                reflectiveCurveToRelative(4.02F, 9F, 9F, 9F)
                                reflectiveCurveToRelative(9F, -4.03F, 9F, -9F)
                                curveTo(21F, 10.88F, 20.26F, 8.93F, 19.03F, 7.39F)
                                close()
                                moveTo(12F, 20F)
                                curveToRelative(-3.87F, 0F, -7F, -3.13F, -7F, -7F)
                                reflectiveCurveToRelative(3.13F, -7F, 7F, -7F)
                                reflectiveCurveToRelative(7F, 3.13F, 7F, 7F)
                                reflectiveCurveTo(15.87F, 20F, 12F, 20F)
                                close()
                            }
                        }.also { timerIcon = it },
                    contentDescription = "시간 표시 옵션",
                )
            }

            // This filled Edit glyph comes from the Icons library. Case 11 uses a separately built
            // outlined edit vector instead.
            8 -> {
                Icon(
                    imageVector = Icons.Default.Edit,
                    contentDescription = "옵션 편집",
                )
            }

            9 -> {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "옵션 추가",
                )
            }

            // This is a plain text label with the default theme style and no icon.
            10 -> {
                Text(text = "제목·메모·위치 편집")
            }

            // This uses the same build-once pattern, cached in editIcon. Its vector is built here
            // rather than taken from Icons.Default.Edit, which case 8 uses.
            11 -> {
                Icon(
                    imageVector =
                        editIcon ?: materialIcon(name = "Outlined.Edit") {
                            materialPath {
                                moveTo(14.06F, 9.02F)
                                lineToRelative(0.92F, 0.92F)
                                lineTo(5.92F, 19F)
                                lineTo(5F, 19F)
                                verticalLineToRelative(-0.92F)
                                lineToRelative(9.06F, -9.06F)
                                moveTo(17.66F, 3F)
                                curveToRelative(-0.25F, 0F, -0.51F, 0.1F, -0.7F, 0.29F)
                                lineToRelative(-1.83F, 1.83F)
                                lineToRelative(3.75F, 3.75F)
                                lineToRelative(1.83F, -1.83F)
                                curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0F, -1.41F)
                                lineToRelative(-2.34F, -2.34F)
                                curveToRelative(-0.2F, -0.2F, -0.45F, -0.29F, -0.71F, -0.29F)
                                close()
                                moveTo(14.06F, 6.19F)
                                lineTo(3F, 17.25F)
                                lineTo(3F, 21F)
                                horizontalLineToRelative(3.75F)
                                lineTo(17.81F, 9.94F)
                                lineToRelative(-3.75F, -3.75F)
                                close()
                            }
                        }.also { editIcon = it },
                    contentDescription = "경험 편집",
                )
            }

            // The text here is the same string that case 13 uses as its icon's contentDescription.
            12 -> {
                Text(text = "경험 삭제")
            }

            // This uses the same build-once pattern, cached in deleteIcon. Its vector is built
            // locally rather than taken from the Icons library.
            13 -> {
                Icon(
                    imageVector =
                        deleteIcon ?: materialIcon(name = "Outlined.Delete") {
                            materialPath {
                                moveTo(16F, 9F)
                                verticalLineToRelative(10F)
                                horizontalLineTo(8F)
                                verticalLineTo(9F)
                                horizontalLineToRelative(8F)
                                moveToRelative(-1.5F, -6F)
                                horizontalLineToRelative(-5F)
                                lineToRelative(-1F, 1F)
                                horizontalLineTo(5F)
                                verticalLineToRelative(2F)
                                horizontalLineToRelative(14F)
                                verticalLineTo(4F)
                                horizontalLineToRelative(-3.5F)
                                lineToRelative(-1F, -1F)
                                close()
                                moveTo(18F, 7F)
                                horizontalLineTo(6F)
                                verticalLineToRelative(12F)
                                curveToRelative(0F, 1.1F, 0.9F, 2F, 2F, 2F)
                                horizontalLineToRelative(8F)
                                curveToRelative(1.1F, 0F, 2F, -0.9F, 2F, -2F)
                                verticalLineTo(7F)
                                close()
                            }
                        }.also { deleteIcon = it },
                    contentDescription = "경험 삭제",
                )
            }

            else -> {
                // The Column stacks the two texts vertically, with the first above the second. It
                // is reached through classId 14 from the secondary constructor or any other value
                // with no branch of its own.
                Column {
                    Text(text = "경험을 삭제할까요?")
                    Text(text = "이 경험의 모든 섭취 기록도 함께 삭제됩니다.")
                }
            }
        }
    }

    /**
     * The companion preallocates one instance for each classId from 1 to 13. Sharing them works
     * because an instance holds nothing but its immutable classId. No instance exists for 0 or for
     * the confirmation column.
     */
    companion object {
        @JvmField
        val ADD_RATING_ICON = NoticeRowContent(1)

        @JvmField
        val INTAKE_TEXT = NoticeRowContent(2)

        @JvmField
        val INTAKE_ICON = NoticeRowContent(3)

        @JvmField
        val BACK_ICON = NoticeRowContent(4)

        @JvmField
        val EXPAND_TIMELINE_ICON = NoticeRowContent(5)

        @JvmField
        val CLOSE_NOTICE_ICON = NoticeRowContent(6)

        @JvmField
        val TIME_DISPLAY_ICON = NoticeRowContent(7)

        @JvmField
        val EDIT_OPTION_ICON = NoticeRowContent(8)

        @JvmField
        val ADD_OPTION_ICON = NoticeRowContent(9)

        @JvmField
        val EDIT_DETAILS_TEXT = NoticeRowContent(10)

        @JvmField
        val EDIT_EXPERIENCE_ICON = NoticeRowContent(11)

        @JvmField
        val DELETE_EXPERIENCE_TEXT = NoticeRowContent(12)

        @JvmField
        val DELETE_EXPERIENCE_ICON = NoticeRowContent(13)
    }
}
