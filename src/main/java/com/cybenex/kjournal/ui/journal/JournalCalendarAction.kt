/*
 * Callback that makes the view model move the journal calendar. Both branches pass the stored
 * forward flag as a literal.
 */
package com.cybenex.kjournal.ui.journal

private class JournalCalendarAction(
    private val vm: JournalViewModel,
    private val forward: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        when (forward) {
            false -> 
                    vm.setJournalCalendar(false)
            else -> 
                    vm.setJournalCalendar(true)
        }
    }
}
