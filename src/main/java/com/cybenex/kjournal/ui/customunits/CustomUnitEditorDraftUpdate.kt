/*
 * Wraps a fixed draft in a callback that writes one edited value into a copy and passes that copy
 * to onUpdate. The draft is captured once, so repeated calls on one instance each start from that
 * snapshot and do not build on each other.
 */
package com.cybenex.kjournal.ui.customunits

class CustomUnitEditorDraftUpdate(
    private val onUpdate: (CustomUnitDraft) -> Unit,
    private val draft: CustomUnitDraft,
    private val field: Int,
) : (Any) -> Unit {
    // field selects which draft property the edited value replaces
    override fun invoke(value: Any) {
        val d = draft
        // copy is called positionally, so the mapping follows CustomUnitDraft's property order:
        // 0–3 replace properties one to four, 6 the fifth, any other number the sixth, and 4 and 5
        // the eighth and ninth as Booleans. For example, field 6 with "mg" changes only the fifth
        // property. A value of the wrong type throws ClassCastException.
        onUpdate(
            when (field) {
                0 -> d.copy(value as String)
                1 -> d.copy(d.component1(), value as String)
                2 -> d.copy(d.component1(), d.component2(), value as String)
                3 -> d.copy(d.component1(), d.component2(), d.component3(), value as String)
                4 -> d.copy(
                    d.component1(),
                    d.component2(),
                    d.component3(),
                    d.component4(),
                    d.component5(),
                    d.component6(),
                    d.component7(),
                    value as Boolean,
                )
                5 -> d.copy(
                    d.component1(),
                    d.component2(),
                    d.component3(),
                    d.component4(),
                    d.component5(),
                    d.component6(),
                    d.component7(),
                    d.component8(),
                    value as Boolean,
                )
                6 -> d.copy(d.component1(), d.component2(), d.component3(), d.component4(), value as String)
                else -> d.copy(
                    d.component1(),
                    d.component2(),
                    d.component3(),
                    d.component4(),
                    d.component5(),
                    value as String,
                )
            },
        )
    }
}
