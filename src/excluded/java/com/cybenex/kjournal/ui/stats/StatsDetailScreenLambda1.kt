/*
 * Packs several unrelated one-argument callbacks into one class. The integer variant fixed at
 * construction picks the branch in invoke, and each branch casts the three untyped slots to what
 * it needs. The branches navigate from a drill-down row, register a lifecycle observer, build a
 * unit-creation view model, archive a custom unit, format a time label, fill a country list, and
 * copy wear-install progress into UI state. Callers must put the right values in the slots for
 * their variant, because a mismatch only shows up as a ClassCastException when invoke runs.
 */
package com.cybenex.kjournal.ui.stats

import android.content.Context

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.core.view.`MenuHostHelper$$ExternalSyntheticLambda0`
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelKt
import androidx.navigation.compose.`NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`
import androidx.startup.StartupException

import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.di.AppContainer
import com.cybenex.kjournal.settings.SavedTimeDisplayOption
import com.cybenex.kjournal.ui.KJournalAppLambda5
import com.cybenex.kjournal.ui.customunits.CreateUnitForSubstanceViewModel
import com.cybenex.kjournal.ui.customunits.CustomUnitEditorViewModel
import com.cybenex.kjournal.ui.customunits.CustomUnitEditorViewModelSetArchived1
import com.cybenex.kjournal.ui.experience.ExperienceFormattingKt
import com.cybenex.kjournal.ui.experience.ExperienceScreenKt
import com.cybenex.kjournal.ui.saferuse.DrugTestingCountry
import com.cybenex.kjournal.ui.saferuse.SaferUseContentKt
import com.cybenex.kjournal.wear.WearApkInstaller

import java.time.Instant

import kotlinx.coroutines.JobKt
import kotlinx.coroutines.internal.ContextScope

/** Shared one-argument function object; [variant] selects which behaviour runs. */
class StatsDetailScreenLambda1(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes variant 6 for install progress and reorders the states. After this, first holds the
     * percent, second the status text and third the stage, which is the layout the else branch
     * reads.
     */
    constructor(stageState: MutableState<*>, percentState: MutableState<*>, statusState: MutableState<*>) :
        this(percentState, statusState, stageState, 6)

    /**
     * Side-effect branches return Unit. Variants 1, 2 and 4 return what they build: the dispose
     * object, the view model or the label.
     */
    override fun invoke(argument: Any?): Any? {
        return when (variant) {
            0 -> {
                val id = argument as Int
                (third as MutableState<Any?>).value = null
                val navigate = second as Function1<String, Any?>
                // Experience rows navigate by experience id widened to Long, and other rows open
                // the ingestion editor with the raw Int. For example, id 42 gives
                // journal/experience/42 or addIngestion/edit/42.
                if ((first as DrillTarget).experienceRows) {
                    navigate.invoke("journal/experience/" + id.toLong())
                } else {
                    navigate.invoke("addIngestion/edit/" + id)
                }
                Unit
            }
            1 -> {
                // The observer captures the context and the state in third. The object returned
                // below is built from the same owner and observer, so the observer that was added
                // and the returned object stay paired.
                val observer = `MenuHostHelper$$ExternalSyntheticLambda0`(second as Context, 2, third as MutableState<*>)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                `NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`(owner, 12, observer)
            }
            2 -> {
                val container = first as AppContainer
                // Builds a new view model on every call, from the container's DAO and substance
                // repository plus the substance name in second and the route in third.
                CreateUnitForSubstanceViewModel(
                    container.database.journalDao(),
                    container.substanceRepository,
                    second as String,
                    third as AdministrationRoute
                )
            }
            3 -> {
                val archived = argument as Boolean
                val viewModel = first as CustomUnitEditorViewModel
                val unit = second as CustomUnit
                // Archiving runs as a job in the view model scope. When archiving, the callback in
                // third is called at once without waiting for that job; unarchiving calls nothing.
                JobKt.`launch$default`(
                    ViewModelKt.getViewModelScope(viewModel), null, null,
                    CustomUnitEditorViewModelSetArchived1(viewModel, unit, archived, null), 3
                )
                if (archived) {
                    (third as Function0<Any?>).invoke()
                }
                Unit
            }
            4 -> {
                val instant = argument as Instant
                ExperienceScreenKt.CardMargin
                val selectedInstant = first as Instant
                // Reads the reference instant from the state each time the label is built, so the
                // label follows later changes to that state.
                val referenceInstant = (third as MutableState<*>).value as Instant
                ExperienceFormattingKt.timeDisplayLabel(
                    instant, selectedInstant, second as SavedTimeDisplayOption, referenceInstant
                )
            }
            5 -> {
                val content = argument as LazyListIntervalContent
                // Adds one item per drug-testing country, keyed as country- plus the country
                // value. The keys are unique only as long as the country values are.
                for (country in SaferUseContentKt.DrugTestingCountries as List<DrugTestingCountry>) {
                    val key = "country-" + country.country
                    val countryItem = KJournalAppLambda5(country, 7, first as AndroidUriHandler)
                    LazyListIntervalContent.`item$default`(
                        content, key, ComposableLambdaImpl(-1371343541, countryItem, true), 2
                    )
                }
                // A final item keyed reportMissing always follows the countries. It uses the
                // coroutine scope in second and the snackbar host in third.
                val reportMissingItem = KJournalAppLambda5(second as ContextScope, 8, third as SnackbarHostState)
                LazyListIntervalContent.`item$default`(
                    content, "reportMissing", ComposableLambdaImpl(1998086126, reportMissingItem, true), 2
                )
                Unit
            }
            else -> {
                val progress = argument as WearApkInstaller.InstallProgress
                (third as MutableState<Any?>).value = progress.stage
                (first as MutableState<Any?>).value = progress.percent
                // Stage and percent are written to their states before the status text is worked
                // out. For example, TRANSFERRING with percent 40 gives a transfer message ending
                // in 40%.
                val stage = progress.stage
                val percent = progress.percent
                // Only the four listed stages produce a message. Any other stage throws before the
                // status state is written, after stage and percent have already been set.
                val status = when (stage) {
                    WearApkInstaller.InstallStage.CONNECTING -> "워치 연결 확인 중…"
                    WearApkInstaller.InstallStage.OPENING_CHANNEL -> "워치 연결 중…"
                    WearApkInstaller.InstallStage.TRANSFERRING -> "워치로 전송 중… " + percent + "%"
                    WearApkInstaller.InstallStage.FINALIZING -> "설치 준비 중… " + percent + "%"
                    else -> throw StartupException()
                }
                (second as MutableState<Any?>).value = status
                Unit
            }
        }
    }
}
