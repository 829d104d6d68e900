/*
 * Tests the stats view models directly against the app's database, with no UI. The detail model is
 * driven through presets, custom ranges, bucket sizes, stat types and substance filters. The
 * overview model's tolerance lanes and the breaks model's age labels are checked as well. Rows are
 * inserted first, then the ViewModel.await helper keeps a state flow collected and pumps the main
 * looper until the state reaches the expected shape. Assertions then read that one snapshot.
 */
package com.cybenex.kjournal.ui.stats

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.cybenex.kjournal.FreshSettings
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.domain.stats.DosageStatItem
import com.cybenex.kjournal.domain.stats.ExperienceStatItem
import com.cybenex.kjournal.domain.stats.IngestionStatItem
import com.cybenex.kjournal.domain.stats.StatsBucketSize
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.domain.stats.StatsType
import com.cybenex.kjournal.domain.tolerance.ToleranceType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatsViewModelsTest {
    @get:Rule
    val settings = FreshSettings()

    /**
     * The container comes from the application Robolectric creates for each test, and
     * FreshSettings wraps each test.
     */
    private val container = ApplicationProvider.getApplicationContext<KJournalApplication>().container
    private val dao = container.database.journalDao()
    private val today = LocalDate.now()

    /** Inserts one ingestion at noon [daysAgo] days back, in that day's experience. */
    private fun insert(substance: String, daysAgo: Long, dose: Double = 100.0, route: AdministrationRoute = AdministrationRoute.ORAL) = runBlocking {
        // Noon local time keeps each ingestion well inside its day, so day-based buckets and
        // experiences can't shift across a date line.
        val time = today.minusDays(daysAgo).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()
        dao.insertIngestion(ingestion(container.journalRepository.ensureExperienceForDate(time), substance, time, dose, route))
    }

    /** Keeps [flow] subscribed and runs the main looper until [until] holds for its value. */
    private fun <T> ViewModel.await(flow: StateFlow<T>, until: (T) -> Boolean): T {
        // The collector keeps the flow active for the duration of the wait, and the finally block
        // cancels it so it does not outlive the call.
        val job = viewModelScope.launch { flow.collect {} }
        try {
            val deadline = System.currentTimeMillis() + 10_000
            while (!until(flow.value)) {
                // The check fails after ten seconds with the last state in its message, which
                // shows how far the flow got.
                check(System.currentTimeMillis() < deadline) { "still ${flow.value}" }
                // Idling the main looper runs the work posted to the main dispatcher; the short
                // sleep gives background query threads time to finish.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return flow.value
        } finally {
            job.cancel()
        }
    }

    private fun names(state: StatsDetailState) = state.items.map(::statItemName)

    @Test
    fun detailCountsPerTypeAndBucketOverPresetsAndCustomRanges() {
        // The two caffeine rows and the MDMA row two days back share one experience; the 40-day
        // caffeine is outside 30 days, and the 400-day LSD is outside 12 months.
        insert("카페인", 2)
        insert("카페인", 2)
        insert("MDMA", 2)
        insert("카페인", 40, dose = 200.0)
        insert("LSD", 400, route = AdministrationRoute.SUBLINGUAL)
        val vm = StatsDetailViewModel(dao, container.substanceRepository)

        vm.setPreset(StatsRangePreset.DAYS_30)
        vm.setStatsType(StatsType.INGESTION)
        // Each wait also checks the count of ingestions in range, which follows the range a query later.
        var state = vm.await(vm.state) { it.statsType == StatsType.INGESTION && it.preset == StatsRangePreset.DAYS_30 && it.rangeIngestionCount == 3 && it.items.isNotEmpty() }
        assertEquals(StatsBucketSize.DAY, state.bucketSize)
        val caffeine = state.items[0] as IngestionStatItem
        assertEquals(listOf("카페인", "MDMA"), names(state))
        assertEquals(2, caffeine.totalIngestionCount)
        // MDMA's single ingestion against caffeine's two gives a relative size of 1 / 2 = 0.5.
        assertEquals(0.5, (state.items[1] as IngestionStatItem).relativeSize, 1e-9)
        assertEquals(30, state.buckets.size)
        // Thirty daily buckets end today at index 29, so index 27 is two days back and holds all
        // three ingestions.
        assertEquals(3.0, state.buckets[27].total, 1e-9)

        vm.setStatsType(StatsType.DOSAGE)
        state = vm.await(vm.state) { it.statsType == StatsType.DOSAGE }
        // 200 mg of caffeine over the midpoint of common 50 and strong 150 mg: 2 common doses.
        assertEquals(2.0, (state.items[0] as DosageStatItem).totalCommonDoses, 1e-9)
        // MDMA's 100 mg against the midpoint of 75 and 140 mg, which is 107.5 mg, gives 100 /
        // 107.5 common doses.
        assertEquals(100.0 / 107.5, (state.items[1] as DosageStatItem).totalCommonDoses, 1e-9)

        // Twelve months reach the caffeine of 40 days ago; one experience each day.
        vm.setStatsType(StatsType.EXPERIENCE)
        vm.setPreset(StatsRangePreset.MONTHS_12)
        // The in-range count becomes 4 once the 40-day caffeine is included, while LSD at 400 days
        // stays out.
        state = vm.await(vm.state) { it.statsType == StatsType.EXPERIENCE && it.preset == StatsRangePreset.MONTHS_12 && it.rangeIngestionCount == 4 }
        // Caffeine spans two experiences (days 2 and 40) and MDMA one, so the list reads 2 then 1.
        assertEquals(listOf(2, 1), state.items.map { (it as ExperienceStatItem).experienceCount })
        assertEquals(12, state.buckets.size)
        // Twelve monthly buckets begin on the first day of the month eleven months back, so the
        // current month is the twelfth.
        assertEquals(today.minusMonths(11).withDayOfMonth(1), StatsRangePreset.MONTHS_12.startDate(today))

        vm.setPreset(StatsRangePreset.YEARS_10)
        // Ten years reach the 400-day LSD, which makes three substances.
        state = vm.await(vm.state) { it.preset == StatsRangePreset.YEARS_10 && it.items.size == 3 }
        assertEquals(10, state.buckets.size)

        // The custom range starts as the preset's range and takes the chosen bucket size.
        vm.enableCustomRange()
        vm.setBucketSize(StatsBucketSize.WEEK)
        vm.dateRange.value = StatsDateRange(today.minusDays(410), today.minusDays(300))
        state = vm.await(vm.state) { it.dateRange != null && it.bucketSize == StatsBucketSize.WEEK && names(it) == listOf("LSD") }
        // 300 to 410 days back spans 111 days, so the week count is 16 or 17 depending on where
        // the week boundaries fall.
        assertTrue(state.buckets.size in 16..17)

        // More than 31 buckets: no chart, and an empty range asks for a narrower one.
        vm.dateRange.value = StatsDateRange(today.minusDays(3000), today.minusDays(1000))
        // The wait keys on the new end date, since an in-range count of 0 alone could match an
        // earlier empty state.
        state = vm.await(vm.state) { it.rangeIngestionCount == 0 && it.dateRange?.end == today.minusDays(1000) }
        // About 2000 days in weekly buckets come to roughly 286, well over 31, so no chart buckets
        // are built.
        assertTrue(state.tooManyBuckets)
        assertTrue(state.buckets.isEmpty())
    }

    @Test
    fun detailFilterLeavesDeselectedSubstancesOut() {
        insert("카페인", 1)
        insert("MDMA", 1)
        insert("LSD", 3, route = AdministrationRoute.SUBLINGUAL)
        val vm = StatsDetailViewModel(dao, container.substanceRepository)
        // The wait for all three items ensures the list has loaded before the first toggle.
        vm.await(vm.state) { it.items.size == 3 }

        vm.toggleSubstance("MDMA")
        var state = vm.await(vm.state) { it.items.size == 2 }
        assertEquals(listOf("LSD", "카페인"), names(state).sorted())
        // The chart segments must follow the filter too, so MDMA must vanish from the bars as well
        // as from the list.
        assertEquals(setOf("LSD", "카페인"), state.buckets.flatMap { bar -> bar.segments.map { it.name } }.toSet())

        vm.deselectAll()
        state = vm.await(vm.state) { it.items.isEmpty() }
        assertEquals(setOf("LSD", "MDMA", "카페인"), state.deselectedSubstances)
        // With everything deselected the buckets still exist, but each total is zero.
        assertTrue(state.buckets.all { it.total == 0.0 })

        vm.selectAll()
        vm.await(vm.state) { it.items.size == 3 }
    }

    @Test
    fun toleranceWindowsFullHalfAndZeroMarkCurrentTolerance() {
        insert("카페인", 1) // full until 96 h after the day's start
        insert("LSD", 8, route = AdministrationRoute.SUBLINGUAL) // half from 144 h to 336 h
        insert("졸피뎀", 3) // no half hours: zero window to 336 h
        insert("알코올", 30) // zero at 336 h, long over
        insert("없는 물질", 5)
        val vm = StatsOverviewViewModel(dao, container.substanceRepository, container.settings)
        // Five substances are inserted, yet the wait expects four lanes; the one without tolerance
        // data goes to the missing list instead.
        val state = vm.await(vm.toleranceState) { it != null && it.lanes.size == 4 }!!

        // Alcohol's window ended long ago, so it has a lane but is not a current tolerance.
        assertEquals(setOf("LSD", "졸피뎀", "카페인"), state.currentToleranceNames.toSet())
        assertEquals(listOf("없는 물질"), state.missingToleranceNames)
        val types = state.lanes.associate { lane -> lane.name to lane.windows.map { it.type } }
        // Taken one day ago, caffeine has a full window followed by a half window.
        assertEquals(listOf(ToleranceType.FULL, ToleranceType.HALF), types["카페인"])
        assertEquals(listOf(ToleranceType.ZERO), types["졸피뎀"])
    }

    @Test
    fun breaksListPastIngestionsNewestFirstWithTheirAge() {
        val zone = ZoneId.systemDefault()
        // Local date-time arithmetic keeps the 3-day and 70-day ages in whole local days, so they
        // read "3 days" and "10 weeks" even across a clock change.
        val now = LocalDateTime.now()
        runBlocking {
            // Ages in local days, so the shown day and week counts hold across clock changes.
            for ((substance, time) in listOf(
                "카페인" to now.minusDays(3).atZone(zone).toInstant(),
                "MDMA" to Instant.now().minus(5, ChronoUnit.HOURS),
                "카페인" to now.minusDays(70).atZone(zone).toInstant(),
                "LSD" to now.minusDays(1).atZone(zone).toInstant(),
            )) {
                dao.insertIngestion(ingestion(container.journalRepository.ensureExperienceForDate(time), substance, time))
            }
        }
        val vm = StatsBreaksViewModel(dao, container)
        // Only the loaded substances are listed, so yesterday's LSD is left out even though it is
        // newer than the caffeine rows.
        vm.load(listOf("카페인", "MDMA"))
        val state = vm.await(vm.state) { it.entries.isNotEmpty() }

        // Entries run newest first: MDMA at 5 hours, caffeine at 3 days, and caffeine at 70 days,
        // which shows as 10 weeks.
        assertEquals(listOf("5시간 전", "3일 전", "10주 전"), state.entries.map { it.relative })
        // The title combines the default 100 mg dose, the substance and the oral route label.
        assertEquals("100 mg MDMA 경구 투여", state.entries[0].title)
        // The cards follow the order passed to load, not the order of recency.
        assertEquals(listOf("카페인", "MDMA"), state.cards.map { it.name })
        assertEquals("3-5일", state.cards[0].half)
    }
}
