/*
 * A no-argument click action that either lets the user pick a new time for a stored instant or
 * adds or removes a category name in a list state.
 */
package com.cybenex.kjournal.ui.substances

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.cybenex.kjournal.data.substances.CategoryDto
import java.time.Instant
import java.time.ZoneId

// Kind 0 opens a time picker for the stored instant, kind 1 toggles a category name in the list.
class DurationSectionLambda(
    val value: Any?,
    val enabled: Boolean,
    val state: MutableState<Any?>,
    val kind: Int,
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * Kind 0: context goes in value and is24HourView in enabled; state must hold a non-null
     * Instant or invoke's cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context,
        is24HourView: Boolean,
        startTextFieldState: MutableState<Instant?>,
    ) : this(context, is24HourView, startTextFieldState as MutableState<Any?>, 0)

    @Suppress("UNCHECKED_CAST")
    constructor(
        isActive: Boolean,
        category: CategoryDto,
        userActiveCategories: MutableState<List<String>>
    ) : this(category, isActive, userActiveCategories as MutableState<Any?>, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val zone = ZoneId.systemDefault()
                val now = (state.value as Instant).atZone(zone)
                // Keeps the instant's date in the system zone, sets hour and minute and zeroes the
                // rest: 14:37:22 with 9:05 picked becomes 09:05:00 that day.
                val listener = TimePickerDialog.OnTimeSetListener { _, h, m ->
                    state.value = now.withHour(h).withMinute(m).withSecond(0).withNano(0).toInstant()
                }
                TimePickerDialog(value as Context, listener, now.hour, now.minute, enabled).show()
            }
            else -> {
                val name = (value as CategoryDto).name
                // Active removes the first equal name, inactive appends even a duplicate: [A, B]
                // minus B gives [A], plus C gives [A, B, C].
                state.value = if (enabled) state.value as List<String> - name else state.value as List<String> + name
            }
        }
    }
}
