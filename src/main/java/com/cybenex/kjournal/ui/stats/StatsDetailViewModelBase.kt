package com.cybenex.kjournal.ui.stats

import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.domain.stats.SubstanceResolver

/** Combines the config, active ingestions, resolver and substance names into one snapshot. */
internal fun baseOf(
    config: DetailConfig,
    activeIngestions: List<Ingestion>,
    resolver: SubstanceResolver?,
    allSubstances: List<String>,
): StatsDetailViewModel.Base =
    StatsDetailViewModel.Base(config, activeIngestions, resolver, allSubstances)
