/*
 * Wraps a NavHostController as a no-argument callback, so it can be passed wherever a () -> Unit
 * is expected. invoke either pops the back stack or, for classId 4 and 14, navigates to the
 * "customUnits/add" route.
 */
package com.cybenex.kjournal.ui

import androidx.navigation.NavHostController

// Navigation callback; classId picks the action for the screen that created it.
class BackStackAction(val controller: NavHostController, val classId: Int) : Function0<Unit> {
  override fun invoke() {
    // Every classId except 4 and 14 pops the back stack, including values not listed, which reach
    // else. popBackStack's Boolean result is discarded because invoke returns Unit.
    when (classId) {
      0 -> controller.popBackStack()
      1 -> controller.popBackStack()
      2 -> controller.popBackStack()
      3 -> controller.popBackStack()
      // Adds the "customUnits/add" destination on top of the current one instead of leaving the
      // current screen.
      4 -> controller.navigate("customUnits/add")
      5 -> controller.popBackStack()
      6 -> controller.popBackStack()
      7 -> controller.popBackStack()
      8 -> controller.popBackStack()
      9 -> controller.popBackStack()
      10 -> controller.popBackStack()
      11 -> controller.popBackStack()
      12 -> controller.popBackStack()
      13 -> controller.popBackStack()
      14 -> controller.navigate("customUnits/add")
      15 -> controller.popBackStack()
      16 -> controller.popBackStack()
      17 -> controller.popBackStack()
      18 -> controller.popBackStack()
      19 -> controller.popBackStack()
      20 -> controller.popBackStack()
      21 -> controller.popBackStack()
      22 -> controller.popBackStack()
      23 -> controller.popBackStack()
      24 -> controller.popBackStack()
      25 -> controller.popBackStack()
      26 -> controller.popBackStack()
      27 -> controller.popBackStack()
      28 -> controller.popBackStack()
      else -> controller.popBackStack()
    }
  }
}
