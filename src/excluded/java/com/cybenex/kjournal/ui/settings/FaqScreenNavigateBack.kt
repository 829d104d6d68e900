/*
 * Draws one small piece of back-navigation UI, chosen by classId: an icon button, a text button, a
 * shared back button, or a top app bar. In the app bar cases, the navigation slot holds another
 * instance of this same class. Each instance is handed to the Compose runtime as a two-argument
 * composable lambda, so invoke receives the composer and the changed flags and must run during
 * composition. An app bar case builds its nested instance with the same navigateBack and a lower
 * classId, so one callback flows from the bar down to its button. navigateBack is never called
 * here; it is only passed on, to a button or to a nested lambda.
 */
package com.cybenex.kjournal.ui.settings

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt

import com.cybenex.kjournal.ui.addingestion.IngestionFormLambda
import com.cybenex.kjournal.ui.experience.ExperienceScreenKt
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$EditTimedNoteScreenKt`
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$ExpandedTimelineScreenKt`
import com.cybenex.kjournal.ui.experience.`ComposableSingletons$ExperienceScreenKt`
import com.cybenex.kjournal.ui.interactions.`ComposableSingletons$InteractionSettingsScreenKt`
import com.cybenex.kjournal.ui.saferuse.`ComposableSingletons$SaferUseArticleScreenKt`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$StatsBreaksScreenKt`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$StatsDetailScreenKt`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$StatsListScreensKt`
import com.cybenex.kjournal.ui.stats.`ComposableSingletons$ToleranceChartScreenKt`
import com.cybenex.kjournal.ui.substancecolors.`ComposableSingletons$SubstanceColorsScreenKt`
import com.cybenex.kjournal.ui.substances.`ComposableSingletons$CategoryScreenKt`
import com.cybenex.kjournal.ui.substances.`ComposableSingletons$SubstanceDetailScreenKt`
import com.cybenex.kjournal.ui.substances.`ComposableSingletons$SubstanceInfoScreensKt`

/**
 * Back buttons and top app bars shared by several screens; [classId] selects which one is drawn.
 */
class FaqScreenNavigateBack(
    val navigateBack: () -> Unit,
    val classId: Int
) : (Any?, Any?) -> Any? {
    /**
     * Dispatches on classId and returns Unit from every branch, as a composable lambda would.
     * composer must be a ComposerImpl and changed a Number; otherwise the casts throw
     * ClassCastException before anything is drawn. Any classId outside 0 to 27, including negative
     * values, falls through to the final branch.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            // Case 0 draws an icon button that receives navigateBack as its click handler and
            // lambda_2 from the FAQ singletons as its content. No app bar case in this class nests
            // it.
            0 -> {
                val impl = composer as ComposerImpl
                // The body runs unless the low two bits of changed equal 2 and the composer also
                // reports that it is skipping. For example, changed = 6 gives 6 and 3 = 2, so a
                // skipping composer jumps past the body. changed = 1 gives 1 and 3 = 1, so the
                // body always runs. Every branch uses this same test.
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    // The nulls and false fill the parameters this call leaves at their defaults.
                    // The two trailing integers are identical in every icon-button branch, so a
                    // new icon-button case can copy them as they stand.
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$FaqScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    // A skipped body must still move the composer past this group. skipToGroupEnd
                    // does that and keeps whatever was drawn on the previous pass.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 1 is a top app bar whose title is lambda_1 of the EditTimedNote singletons. Its
            // navigation icon comes from IngestionFormLambda, built with navigateBack and 29,
            // rather than from this class.
            1 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    // The null, 0.0f and null arguments after the navigation lambda are the same
                    // in every app bar branch. Only the title, the remember key and the nested
                    // lambda differ from case to case.
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$EditTimedNoteScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1089691756,
                            IngestionFormLambda(navigateBack, 29),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    // Skipping the bar also skips its nested navigation lambda, because the nested
                    // instance is created inside the body above.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 2 is the icon button that case 3 nests. It draws lambda_2 of the
            // ExpandedTimeline singletons and hands navigateBack to the button.
            2 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$ExpandedTimelineScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 3 uses lambda_1 of the ExpandedTimeline singletons as the title and a nested
            // instance with classId 2 as the navigation icon. Editing case 2 therefore also
            // changes this bar's button.
            3 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$ExpandedTimelineScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1505811101,
                            FaqScreenNavigateBack(navigateBack, 2),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Cases 4 and 6 are identical. Both delegate to ExperienceScreenKt.BackButton with
            // navigateBack and a changed value of 0, so BackButton does its own change checks.
            4 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    ExperienceScreenKt.BackButton(navigateBack, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 5 nests case 4. Unlike the other bars, this one's navigation icon is therefore
            // the shared BackButton rather than an IconButton drawn in this file.
            5 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$ExperienceScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -2790563,
                            FaqScreenNavigateBack(navigateBack, 4),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Same output as case 4. No app bar in this class nests classId 6, so it is only
            // reached when an instance is created with 6 directly.
            6 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    ExperienceScreenKt.BackButton(navigateBack, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 7 is the icon button that case 8 nests. Its content is lambda_2 of the
            // InteractionSettings singletons.
            7 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$InteractionSettingsScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 8 takes lambda_1 of the InteractionSettings singletons as its title and nests
            // classId 7 for the back button.
            8 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$InteractionSettingsScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1455441683,
                            FaqScreenNavigateBack(navigateBack, 7),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 9 draws lambda_1 of the SaferUseArticle singletons inside an icon button. No
            // app bar branch here nests it.
            9 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SaferUseArticleScreenKt`.lambda_1,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 10 uses lambda_2 of the Preferences singletons. No app bar branch nests it, so
            // whoever creates an instance with 10 places the button itself.
            10 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$PreferencesScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 11 is nested by case 12. Its content is lambda_2 of the QuickGuide singletons.
            11 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$QuickGuideScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 12 takes lambda_1 of the QuickGuide singletons as its title and nests classId
            // 11.
            12 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$QuickGuideScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1114199002,
                            FaqScreenNavigateBack(navigateBack, 11),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 13 draws lambda_2 of the ReleaseNotes singletons in an icon button. No app bar
            // branch here nests it.
            13 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$ReleaseNotesScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 14 is the only text button. It takes navigateBack as its click handler and
            // lambda_12 of the SettingsDataDialogs singletons as content. It passes two more nulls
            // than the icon buttons and its own trailing pair of integers, so those values must
            // not be copied into icon-button branches.
            14 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.TextButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$SettingsDataDialogsKt`.lambda_12,
                        impl,
                        0x30000000,
                        0x1FE
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 15 is nested by case 16. Its content is lambda_2 of the StatsBreaks singletons.
            15 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$StatsBreaksScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 16 takes lambda_1 of the StatsBreaks singletons as its title and nests classId
            // 15.
            16 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$StatsBreaksScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1705280981,
                            FaqScreenNavigateBack(navigateBack, 15),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 17 draws lambda_1 of the StatsDetail singletons and has no app bar in this
            // class.
            17 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$StatsDetailScreenKt`.lambda_1,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 18 draws lambda_3 of the StatsList singletons. It is an icon button only, with
            // no app bar here.
            18 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$StatsListScreensKt`.lambda_3,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 19 draws lambda_2 of the ToleranceChart singletons and has no app bar in this
            // class.
            19 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$ToleranceChartScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 20 is nested by case 21. Its content is lambda_2 of the SubstanceColors
            // singletons.
            20 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SubstanceColorsScreenKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 21 takes lambda_1 of the SubstanceColors singletons as its title and nests
            // classId 20.
            21 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$SubstanceColorsScreenKt`.lambda_1,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            388301619,
                            FaqScreenNavigateBack(navigateBack, 20),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 22 draws lambda_1 of the Category singletons and has no app bar here.
            22 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$CategoryScreenKt`.lambda_1,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 23 draws lambda_1 of the SubstanceDetail singletons and has no app bar here.
            23 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SubstanceDetailScreenKt`.lambda_1,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 24 is nested by case 25. Its content is lambda_6 of the SubstanceInfoScreens
            // singletons.
            24 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SubstanceInfoScreensKt`.lambda_6,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 25 takes lambda_5 of the SubstanceInfoScreens singletons as its title and nests
            // classId 24.
            25 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$SubstanceInfoScreensKt`.lambda_5,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -895038330,
                            FaqScreenNavigateBack(navigateBack, 24),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 26 is nested by case 27. Its content is lambda_10 of the SubstanceInfoScreens
            // singletons.
            26 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SubstanceInfoScreensKt`.lambda_10,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            // Case 27 takes lambda_9 of the SubstanceInfoScreens singletons as its title and nests
            // classId 26. It is the highest classId with its own branch.
            27 -> {
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    AppBarKt.TopAppBar_GHTll3U(
                        `ComposableSingletons$SubstanceInfoScreensKt`.lambda_9,
                        null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -169515524,
                            FaqScreenNavigateBack(navigateBack, 26),
                            impl
                        ),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        0x186,
                        0xFA
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for classId 28 and above or below 0. It draws lambda_2 of the
                // SubstanceInfoScreens singletons, so an unassigned id still yields an icon button
                // wired to navigateBack instead of an error. Adding a new numbered case therefore
                // changes what that id draws.
                val impl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) != 2 || !impl.getSkipping()) {
                    CardKt.IconButton(
                        navigateBack,
                        null,
                        false,
                        null,
                        `ComposableSingletons$SubstanceInfoScreensKt`.lambda_2,
                        impl,
                        0x30000,
                        0x1E
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                // Like every branch, this returns Unit whether the body was drawn or skipped.
                return Unit
            }
        }
    }
}
