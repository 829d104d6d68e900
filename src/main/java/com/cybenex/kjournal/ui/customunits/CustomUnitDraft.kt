/*
 * Converts between a stored custom unit and the all-text form an editor works on. toEntity trims
 * the text fields, turns blank or unparsable numbers and a blank plural into null, and keeps id,
 * substance, route, estimate fields, archive flag, creation date and original unit from an
 * existing unit; for a new one it uses id 0, the current time, not archived, and the typed unit as
 * the original. The reverse factory turns missing numbers and plural into empty strings and a
 * missing color into yellow.
 */
package com.cybenex.kjournal.ui.customunits

import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.entity.CustomUnit
import java.time.Instant

/**
 * Note and color pass through as given; unlike name and unit, the note is not trimmed.
 */
data class CustomUnitDraft(
	val name: String,
	val unit: String,
	val unitPlural: String,
	val note: String,
	val halfToleranceInDays: String,
	val zeroToleranceInDays: String,
	val dose: String,
	val areTimelinesShown: Boolean,
	val areTolerancesShown: Boolean,
	val color: AdaptiveColor,
)

/** The number in this text, or null when it holds none. */
fun String.parseDoubleOrNull(): Double? = trim().toDoubleOrNull()

/** The unit this draft describes; an existing unit keeps its id, substance, route and dates. */
fun CustomUnitDraft.toEntity(existing: CustomUnit?): CustomUnit = CustomUnit(
	id = existing?.id ?: 0,
	substanceName = existing?.substanceName,
	name = name.trim(),
	creationDate = existing?.creationDate ?: Instant.now(),
	administrationRoute = existing?.administrationRoute,
	dose = dose.parseDoubleOrNull(),
	estimatedDoseStandardDeviation = existing?.estimatedDoseStandardDeviation,
	isEstimate = existing?.isEstimate,
	isArchived = existing?.isArchived ?: false,
	unit = unit.trim(),
	unitPlural = unitPlural.trim().ifBlank { null },
	originalUnit = existing?.originalUnit ?: unit.trim(),
	note = note,
	color = color,
	areTimelinesOfSubcomponentsShown = areTimelinesShown,
	areTolerancesOfSubcomponentsShown = areTolerancesShown,
	halfToleranceInDays = halfToleranceInDays.parseDoubleOrNull(),
	zeroToleranceInDays = zeroToleranceInDays.parseDoubleOrNull(),
)

/** The draft an editor starts from for [unit]. */
fun CustomUnitDraft(unit: CustomUnit) = CustomUnitDraft(
	unit.name, unit.unit, unit.unitPlural.orEmpty(), unit.note,
	unit.halfToleranceInDays?.toString().orEmpty(), unit.zeroToleranceInDays?.toString().orEmpty(),
	unit.dose?.toString().orEmpty(), unit.areTimelinesOfSubcomponentsShown, unit.areTolerancesOfSubcomponentsShown,
	unit.color ?: AdaptiveColor.YELLOW,
)
