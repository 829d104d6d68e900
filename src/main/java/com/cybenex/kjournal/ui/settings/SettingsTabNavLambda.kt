/*
 * Maps classId to a fixed route string and passes it to the navigate callback on each invocation;
 * ids 2 and 8 both lead to settings/releaseNotes, and any id outside 0 to 9 falls through to
 * stats/tolerance.
 */
package com.cybenex.kjournal.ui.settings

internal class SettingsTabNavLambda(
    private val navigate: (String) -> Unit,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> navigate("settings/interactions")
            1 -> navigate("settings/menhera")
            2 -> navigate("settings/releaseNotes")
            3 -> navigate("customUnits")
            4 -> navigate("substances/colors")
            5 -> navigate("settings/preferences")
            6 -> navigate("settings/quickGuide")
            7 -> navigate("settings/faq")
            8 -> navigate("settings/releaseNotes")
            9 -> navigate("stats/detail")
            else -> navigate("stats/tolerance")
        }
    }
}
