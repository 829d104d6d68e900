/*
 * Draws the journal timeline for the experiences that are still in progress on a home-screen
 * widget. provideGlance gathers one snapshot of the journal and its settings from the application
 * container, asks ActiveExperiences which experience ids to keep, and builds the timeline from
 * only those entries. All loading happens before provideContent, so the composition only renders a
 * finished timeline.
 */
package com.cybenex.kjournal.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.ui.journal.JournalTimeline
import com.cybenex.kjournal.wear.ActiveExperiences
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class TimelineWidget : GlanceAppWidget() {
    /**
     * Exact mode lets the content be laid out for each size the widget is actually shown at.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val appContext = context.applicationContext
        val container = (appContext as KJournalApplication).container
        val journal = container.journalRepository
        // first() takes only the current value, so later journal changes are not picked up until
        // provideGlance runs again.
        val data = journal.journalData.first()
        val now = Instant.now()
        val catalog = container.substanceRepository.catalog()
        val independentHeights =
            container.settings.areSubstanceHeightsIndependent.first()
        val colorOverrides = journal.dao.getSubstanceCompanions()
            .associate { it.substanceName to it.color }
        val customUnits = journal.customUnits()
        val customRoaInfos = journal.dao.getCustomRoaInfos()
        // Only the experiences still active are drawn on the widget.
        val needed = ActiveExperiences.ids(
            data = data,
            now = now,
            today = LocalDate.now(),
            zoneId = ZoneId.systemDefault(),
            catalog = catalog,
            independentSubstanceHeights = independentHeights,
            substanceColorOverrides = colorOverrides,
            customUnits = customUnits,
            customRoaInfos = customRoaInfos,
        )
        // Ingestions, notes and ratings are filtered by the same id set, and the same catalog and
        // settings used to pick the ids are passed on here.
        val timeline = JournalTimeline.build(
            ingestions = data.ingestions.filter { it.experienceId in needed },
            timedNotes = data.timedNotes.filter { it.experienceId in needed },
            ratings = data.ratings.filter { it.experienceId in needed },
            catalog = catalog,
            independentSubstanceHeights = independentHeights,
            substanceColorOverrides = colorOverrides,
            customUnits = customUnits,
            customRoaInfos = customRoaInfos,
        )

        provideContent {
            TimelineWidgetContent(
                context = appContext,
                timeline = timeline,
            )
        }
    }
}
