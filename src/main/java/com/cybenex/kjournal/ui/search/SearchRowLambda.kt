/*
 * Function object that hands its stored string to the callback when invoked; every classId branch
 * makes the same call.
 */
package com.cybenex.kjournal.ui.search

internal class SearchRowLambda(
    private val classId: Int,
    private val value: String,
    private val callback: (String) -> Unit,
) : () -> Any? {
    override fun invoke(): Any? = when (classId) {
        0 -> callback(value)
        1 -> callback(value)
        else -> callback(value)
    }
}
