/*
 * Supplies the small back-arrow icons and title texts used by the substance screens. One
 * two-argument class has eight singleton instances, each fixing a classId, so a single invoke
 * serves eight composable lambdas. Each lambda wrapper in the singleton objects hands invoke a
 * composer and a changed bitmask. invoke casts them, then either emits one Icon or one Text, or
 * skips the group when nothing changed. Bodies 0, 1, 3, 4 and 6 draw the arrow icon, and only body
 * 0 passes a content description; bodies 2, 5 and 7 draw a fixed text.
 */
package com.cybenex.kjournal.ui.substances

import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.ComposerImpl
import kotlin.Unit
import kotlin.math.MathKt

// One class backs several composable lambdas; classId selects the body that runs.
class `ComposableSingletons$CategoryScreenKt$lambda_1$1`(
  @JvmField val classId: Int
) : Function2<Any?, Any?, Any> {
  /**
   * Each instance is created once and shared. The CategoryScreen, SubstanceDetail and
   * SubstanceInfo singletons pick an instance by its classId, and all eight instances are
   * referenced there, so a new body needs both a new instance and a new when branch.
   */
  companion object {
      @JvmField val INSTANCE: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(0)
      @JvmField val `INSTANCE$1`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(1)
      @JvmField val `INSTANCE$2`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(2)
      @JvmField val `INSTANCE$3`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(3)
      @JvmField val `INSTANCE$4`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(4)
      @JvmField val `INSTANCE$5`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(5)
      @JvmField val `INSTANCE$6`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(6)
      @JvmField val `INSTANCE$7`: `ComposableSingletons$CategoryScreenKt$lambda_1$1` = `ComposableSingletons$CategoryScreenKt$lambda_1$1`(7)
  }

  /**
   * p1 must be a ComposerImpl and p2 a Number, or the casts throw ClassCastException. The returned
   * value is always Unit; only the UI emitted into the composer matters.
   */
  override fun invoke(p1: Any?, p2: Any?): Any {
      return when (classId) {
          0 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              // Skip rule traced: with changed = 2, 2 and 3 = 2, so the body is skipped if the
              // composer is skipping. With changed = 0 or 1, the result differs from 2, so the
              // icon is emitted even while skipping.
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Icon_ww6aTOc(MathKt.getArrowBack(), "뒤로", null, 0L, composer, 48, 12)
              } else {
                  // Skipping still has to move the composer past this group, so that the groups
                  // that follow stay aligned with what was recorded before.
                  composer.skipToGroupEnd()
              }
              Unit
          }
          1 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  // This draws the same arrow as body 0, but with a null content description.
                  Icon_ww6aTOc(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          2 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  // This is a fixed Korean label with every style argument left at its default, so
                  // theme defaults decide its look.
                  Text__4IGK_g("체적 액체 투여", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          3 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Icon_ww6aTOc(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          4 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Icon_ww6aTOc(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          5 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Text__4IGK_g("복용량 분류", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          6 -> {
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Icon_ww6aTOc(MathKt.getArrowBack(), null, null, 0L, composer, 48, 12)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
          else -> {
              // Any classId outside 0 to 6 lands here, which is how INSTANCE$7 draws this text.
              val composer: ComposerImpl = p1 as ComposerImpl
              val changed: Int = (p2 as Number).toInt()
              if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                  Text__4IGK_g("타임라인 정보", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
              } else {
                  composer.skipToGroupEnd()
              }
              Unit
          }
      }
  }
}
