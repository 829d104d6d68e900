/*
 * Supplies the larger composable bodies for the substance information screens through one
 * three-argument class, whose eleven singleton instances each fix a classId. invoke receives a
 * scope or a PaddingValues, the composer and a changed bitmask, casts them, and then either emits
 * content or skips the group. Bodies 0, 1, 2 and 7 put a label into a RowScope. Bodies 3, 4, 5 and
 * 9 fill a ColumnScope with text and bullet lists. Bodies 6, 8 and 10 are whole screens that take
 * the outer PaddingValues. Body 6 nests bodies 3, 4 and 5 inside HeadingCard through lambda_11 to
 * lambda_13, and body 10 nests body 9 through lambda_7.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.Text_IbK3jfQ
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.settings.`FaqScreenKt$FaqCard$1`
import kotlin.Unit

// One class backs several composable lambdas; classId selects the body that runs.
class `ComposableSingletons$CategoryScreenKt$lambda_2$1`(
  @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
  /**
   * All eleven instances are referenced from the CategoryScreen, SubstanceDetail and SubstanceInfo
   * singletons. Adding a body needs a new instance here and a matching branch in invoke.
   */
  companion object {
      @JvmField val INSTANCE: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(0)
      @JvmField val `INSTANCE$1`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(1)
      @JvmField val `INSTANCE$2`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(2)
      @JvmField val `INSTANCE$3`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(3)
      @JvmField val `INSTANCE$4`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(4)
      @JvmField val `INSTANCE$5`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(5)
      @JvmField val `INSTANCE$6`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(6)
      @JvmField val `INSTANCE$7`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(7)
      @JvmField val `INSTANCE$8`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(8)
      @JvmField val `INSTANCE$9`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(9)
      @JvmField val `INSTANCE$10`: `ComposableSingletons$CategoryScreenKt$lambda_2$1` = `ComposableSingletons$CategoryScreenKt$lambda_2$1`(10)
  }

  /**
   * p1 is cast according to the body: RowScope, ColumnScopeInstance or PaddingValues. Passing any
   * other type throws ClassCastException. The result is always Unit.
   */
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?
  ): Any {
      return when (classId) {
          0 -> {
              val scope: RowScope = p1 as RowScope
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              // Traced: with changed = 16, 16 and 17 = 16, so a skipping composer skips the label.
              // With changed = 17 or 0, the result differs from 16, so the text is emitted.
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  Text__4IGK_g("문서", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          1 -> {
              val scope: RowScope = p1 as RowScope
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  Text__4IGK_g("문서", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          2 -> {
              val scope: RowScope = p1 as RowScope
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  Text__4IGK_g("수정", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          3 -> {
              val scope: ColumnScopeInstance = p1 as ColumnScopeInstance
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  // Builds a three-part annotated sentence in which only the middle part is bold.
                  val builder = AnnotatedString.Builder()
                  builder.append("타임라인을 그릴 수 있도록 여러 ")
                  // pushStyle returns the index on the style stack. pop(pushStyle) in the finally
                  // block closes the bold span even if append throws, so later appends are never
                  // left bold.
                  val pushStyle: Int = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                  try {
                      builder.append("자주 사실과 다를 수 있는")
                  } finally {
                      builder.pop(pushStyle)
                  }
                  builder.append(" 단순화된 가정들이 적용됩니다:")
                  val string: AnnotatedString = builder.toAnnotatedString()
                  // Typography and colors are read from the composition locals here, so a theme
                  // change recomposes this body with the new style.
                  val bodyLarge: TextStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                  val onSurface = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                  // The 5 dp vertical padding separates the intro sentence from the bullet rows
                  // that follow.
                  Text_IbK3jfQ(string, Modifier.padding(vertical = 5.dp), onSurface, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyLarge, composer, 48, 0, 131064)
                  // Emits one BulletText per entry, in list order; an empty list leaves only the
                  // intro sentence.
                  for (item in SIMPLIFIED_ASSUMPTIONS_BULLETS) {
                      BulletText(item, composer, 0)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          4 -> {
              val scope: ColumnScopeInstance = p1 as ColumnScopeInstance
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  // Emits only the bullets, with no heading text of its own; the heading comes
                  // from the HeadingCard that body 6 wraps around this body.
                  for (item in UNDERSTANDING_TIMELINE_BULLETS) {
                      BulletText(item, composer, 0)
                  }
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          5 -> {
              val scope: ColumnScopeInstance = p1 as ColumnScopeInstance
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  val bodyLarge: TextStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                  val onSurface = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                  // The embedded newline splits this into two paragraphs; the numbered phases are
                  // plain text inside one Text, not separate composables.
                  Text__4IGK_g("지속 시간은 정신활성 물질의 주관적 효과가 나타나는 시간의 길이를 뜻합니다.\n" +
                      "지속 시간은 여섯 부분으로 나눌 수 있습니다: (1) 전체 지속 시간 (2) 시작(onset) (3) 상승(come up) (4) 절정(peak) (5) 감소(offset) 그리고 (6) 잔여 효과(after effects). 사용한 물질에 따라 각 단계가 별개로 또는 연속적으로 나타납니다.",
                      Modifier.padding(vertical = 5.dp), onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 54, 0, 65528)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          6 -> {
              val padding: PaddingValues = p1 as PaddingValues
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              // dirty starts from the caller's bits and asks the composer about padding only when
              // bits 1 and 2 are both zero. Example: changed = 16 with unchanged padding gives
              // dirty = 18, and 18 and 19 = 18, so a skipping composer skips. Changed padding
              // gives dirty = 20, and 20 and 19 = 16, so the screen is rebuilt.
              var dirty: Int = changed
              if (changed and 0b0110 == 0) {
                  dirty = dirty or (if (composer.changed(padding)) 0b0100 else 0b0010)
              }
              if (dirty and 0b10011 != 0b10010 || !composer.skipping) {
                  // The scroll position is remembered across recompositions, so re-running this
                  // body keeps the user's place.
                  val scrollState = ImageKt.rememberScrollState(composer)
                  // Modifier order matters here. The outer PaddingValues is applied outside the
                  // scroll container, while the 10 dp padding sits inside it and scrolls with the
                  // content.
                  val columnModifier: Modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(scrollState)
                      .padding(10.dp)
                  // Column layout node, emitted inline
                  val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
                  // The key hash, the composition locals and the materialized modifier are
                  // captured before the node opens and are written into the node below.
                  val compoundKeyHash: Int = composer.compoundKeyHash
                  val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                  val materializedModifier: Modifier = Modifier_jvmKt.materializeModifier(composer, columnModifier)
                  val constructor = ComposeUiNode.Constructor
                  // startReusableNode opens the Column node. The composer.end(true) after the
                  // three cards closes it, so the calls in between must stay balanced.
                  composer.startReusableNode()
                  // On first composition a new UI node is created; on later passes the existing
                  // node is reused.
                  if (composer.inserting) {
                      composer.createNode(constructor)
                  } else {
                      composer.useNode()
                  }
                  AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                  AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                  val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                  // The composite key hash is written only on insert or when the remembered value
                  // differs from the current hash, so an unchanged hash causes no update.
                  if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                      `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                  }
                  AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                  // The three cards stack vertically with 10 dp between them, from spacedBy. Their
                  // bodies are bodies 3, 4 and 5 of this class.
                  HeadingCard("단순화/잘못된 가정", `ComposableSingletons$SubstanceInfoScreensKt`.lambda_11, composer, 54)
                  HeadingCard("타임라인 이해하기", `ComposableSingletons$SubstanceInfoScreensKt`.lambda_12, composer, 54)
                  HeadingCard("PsychonautWiki 지속시간", `ComposableSingletons$SubstanceInfoScreensKt`.lambda_13, composer, 54)
                  composer.end(true)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          7 -> {
              val scope: RowScope = p1 as RowScope
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  Text__4IGK_g("문서", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          8 -> {
              val padding: PaddingValues = p1 as PaddingValues
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              var dirty: Int = changed
              if (changed and 0b0110 == 0) {
                  dirty = dirty or (if (composer.changed(padding)) 0b0100 else 0b0010)
              }
              if (dirty and 0b10011 != 0b10010 || !composer.skipping) {
                  val bodyLarge: TextStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                  val onSurface = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                  val scrollState = ImageKt.rememberScrollState(composer)
                  // Unlike bodies 6 and 10, this screen is a single Text that carries the fill,
                  // padding and scroll modifiers itself, so no Column node is emitted.
                  Text__4IGK_g("Volumetric dosing is the process of dissolving a compound in a liquid to make it easier to measure. In the interest of harm reduction, it is important to use volumetric dosing with certain compounds that are too potent to measure with traditional weighing scales.\n" +
                      "Many psychoactive substances, including benzodiazepines and certain psychedelics, are active at less than a single milligram. Such small quantities cannot be accurately measured with common digital scales, so the substance must instead be dosed volumetrically by weighing out larger amounts of the compound and dissolving it in a calculated volume of a suitable liquid.\n" +
                      "\n" +
                      "Search the internet to determine what solvent to use. All substances should dissolve in alcohol, but many substances will not dissolve in water.", Modifier.fillMaxSize().padding(padding).verticalScroll(scrollState)
                      .padding(10.dp), onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyLarge, composer, 6, 0, 65528)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          9 -> {
              val scope: ColumnScopeInstance = p1 as ColumnScopeInstance
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              if (changed and 0b10001 != 0b10000 || !composer.skipping) {
                  // BodyText receives a two-paragraph string. This body is shown inside PlainCard
                  // through lambda_7, as the first card of body 10.
                  BodyText("물질의 효과 범위와 강도는 여러 요인에 따라 달라집니다. 여기에는 사용 경로, 용량, 심리 상태와 주변 환경 및 개인적·환경적 요인이 포함됩니다.\n" +
                      "효과적인 용량은 역치, 낮음, 보통, 강함, 매우 강함의 다섯 단계로 나눌 수 있습니다.", composer, 0b0110)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          else -> {
              // Any classId outside 0 to 9 runs this screen, which is how INSTANCE$10 reaches it.
              val padding: PaddingValues = p1 as PaddingValues
              val composer: ComposerImpl = p2 as ComposerImpl
              val changed: Int = (p3 as Number).toInt()
              var dirty: Int = changed
              if (changed and 0b0110 == 0) {
                  dirty = dirty or (if (composer.changed(padding)) 0b0100 else 0b0010)
              }
              if (dirty and 0b10011 != 0b10010 || !composer.skipping) {
                  val scrollState = ImageKt.rememberScrollState(composer)
                  val columnModifier: Modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(scrollState)
                      .padding(10.dp)
                  // Column layout node, emitted inline
                  val measurePolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
                  val compoundKeyHash: Int = composer.compoundKeyHash
                  val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                  val materializedModifier: Modifier = Modifier_jvmKt.materializeModifier(composer, columnModifier)
                  val constructor = ComposeUiNode.Constructor
                  composer.startReusableNode()
                  if (composer.inserting) {
                      composer.createNode(constructor)
                  } else {
                      composer.useNode()
                  }
                  AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                  AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                  val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                  if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                      `Scale$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                  }
                  AnchoredGroupPath.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                  // The explanatory card from body 9 comes first, followed by one card per entry
                  // of DOSE_CLASSES.
                  PlainCard(`ComposableSingletons$SubstanceInfoScreensKt`.lambda_7, composer, 6)
                  // The loop gets its own replace group, closed by end(false), so the card count
                  // can change between compositions without shifting the groups around it.
                  // end(false) must come before end(true), which closes the Column node.
                  composer.startReplaceGroup(1314511300)
                  for (info in DOSE_CLASSES) {
                      // Each entry gets its own remembered composable lambda, built from
                      // FaqScreenKt$FaqCard$1 with that info. An empty DOSE_CLASSES shows only the
                      // first card.
                      PlainCard(ThreadMap_jvmKt.rememberComposableLambda(261836464, `FaqScreenKt$FaqCard$1`(13, info), composer), composer, 6)
                  }
                  composer.end(false)
                  composer.end(true)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
      }
  }
}
