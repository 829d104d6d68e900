/*
 * Emits one of several Material 3 composables, chosen by id: a floating action button, icon
 * buttons, a text button, or top app bars whose nested button is another instance of this same
 * class. Every branch uses the single onDone callback as its click handler. The Compose composer
 * invokes an instance with itself and an int of change flags. The top-bar branches build and
 * remember their child instance during that same call.
 */
package com.cybenex.kjournal.ui.addingestion;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import com.cybenex.kjournal.feature.menhera.ComposableSingletons$MenheraWikiScreenKt;
import com.cybenex.kjournal.feature.tool.ComposableSingletons$KJournalToolScreenKt;
import com.cybenex.kjournal.ui.customunits.ComposableSingletons$CreateUnitForSubstanceScreenKt;
import com.cybenex.kjournal.ui.customunits.ComposableSingletons$CustomSubstancesScreenKt;
import com.cybenex.kjournal.ui.customunits.ComposableSingletons$CustomUnitEditorKt;
import com.cybenex.kjournal.ui.customunits.ComposableSingletons$EditCustomUnitScreenKt;
import com.cybenex.kjournal.ui.experience.ComposableSingletons$AddRatingScreenKt;
import com.cybenex.kjournal.ui.experience.ComposableSingletons$AddTimedNoteScreenKt;
import com.cybenex.kjournal.ui.experience.ComposableSingletons$EditExperienceScreenKt;
import com.cybenex.kjournal.ui.experience.ComposableSingletons$EditRatingScreenKt;
import com.cybenex.kjournal.ui.experience.ComposableSingletons$EditTimedNoteScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content blocks (top bars, icon buttons, actions) that all share one onDone callback;
 * the id selects which block is emitted.
 */
public final class IngestionFormLambda5 implements Function2 {
  /**
   * Selects the branch in invoke. Values 0 through 28 each have their own branch, and any other
   * value, such as 29 or -1, takes the default EditTimedNoteScreen icon button.
   */
  public final int id;
  /**
   * Click handler for whichever button is emitted. Top-bar branches hand this same reference to
   * their nested instance, so the bar's inner button calls it too.
   */
  public final Function0 onDone;

  /**
   * Takes the callback first and the id second. The nested constructions in invoke rely on this
   * order, e.g. new IngestionFormLambda5(onDone, 1) inside case 2.
   */
  public IngestionFormLambda5(Function0 f, int i) {
    this.id = i;
    this.onDone = f;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {
    // p0 is the active composer and p1 carries change flags, of which only the low two bits are
    // read here.
    ComposerImpl composer = (ComposerImpl) p0;
    // Nothing changed since the last composition: skip this group
    if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    // Reached when the flags show a change or the composer cannot skip, as on a first composition.
    // Each branch emits exactly one top-level composable.
    switch (this.id) {
      case 0:
        // The only floating action button. ComposableSingletons$IngestionFormKt.lambda_6 supplies
        // its content and onDone its click.
        FloatingActionButtonKt.FloatingActionButton_X_z6DiA(this.onDone, null, null, 0L, 0L, null,
            ComposableSingletons$IngestionFormKt.lambda_6, composer, 12582912, 126);
        break;
      case 1:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$MenheraWikiScreenKt.lambda_5,
            composer, 196608, 30);
        break;
      case 2:
        // The title comes from lambda_4, and the nested slot holds case 1's icon button.
        // rememberComposableLambda keeps the wrapper in the composition under the fixed key and
        // updates it with the child built here on each pass.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$MenheraWikiScreenKt.lambda_4, null,
            ThreadMap_jvmKt.rememberComposableLambda(1497416741, new IngestionFormLambda5(this.onDone, 1), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 3:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$KJournalToolScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 4:
        // Same top-bar pattern as case 2, pairing the KJournalToolScreen title with case 3's icon
        // button.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$KJournalToolScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(-72254692, new IngestionFormLambda5(this.onDone, 3), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 5:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$AddIngestionScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 6:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$ChooseDoseCustomUnitScreenKt.lambda_1,
            composer, 196608, 30);
        break;
      case 7:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$ChooseRouteAndDoseScreenKt.lambda_3,
            composer, 196608, 30);
        break;
      case 8:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$ChooseRouteAndDoseScreenKt.lambda_1,
            composer, 196608, 30);
        break;
      case 9:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$IngestionFormKt.lambda_2,
            composer, 196608, 30);
        break;
      case 10:
        // Pairs with case 9. Case 11 is a separate IngestionForm icon button that no top bar here
        // nests.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$IngestionFormKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(29582184, new IngestionFormLambda5(this.onDone, 9), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 11:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$IngestionFormKt.lambda_4,
            composer, 196608, 30);
        break;
      case 12:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$RouteExplanationKt.lambda_2,
            composer, 196608, 30);
        break;
      case 13:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$CreateUnitForSubstanceScreenKt.lambda_1,
            composer, 196608, 30);
        break;
      case 14:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$CustomSubstancesScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 15:
        // Top bar pairing the CustomSubstancesScreen title with case 14's icon button.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$CustomSubstancesScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(1501562120, new IngestionFormLambda5(this.onDone, 14), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 16:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$CustomUnitEditorKt.lambda_1,
            composer, 196608, 30);
        break;
      case 17:
        // The only text button, with ComposableSingletons$CustomUnitEditorKt.lambda_24 as its
        // content. It still calls onDone on click.
        CardKt.TextButton(this.onDone, null, false, null, null, null, ComposableSingletons$CustomUnitEditorKt.lambda_24,
            composer, 805306368, 510);
        break;
      case 18:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$EditCustomUnitScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 19:
        // Pairs the EditCustomUnitScreen title with case 18's icon button.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$EditCustomUnitScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(1093870718, new IngestionFormLambda5(this.onDone, 18), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 20:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$AddRatingScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 21:
        // Pairs with case 20. Case 22 is a second AddRatingScreen icon button emitted only on its
        // own.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$AddRatingScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(-1351585962, new IngestionFormLambda5(this.onDone, 20), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 22:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$AddRatingScreenKt.lambda_4,
            composer, 196608, 30);
        break;
      case 23:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$AddTimedNoteScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 24:
        // Pairs with case 23, while case 25 stands alone.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$AddTimedNoteScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(885395310, new IngestionFormLambda5(this.onDone, 23), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      case 25:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$AddTimedNoteScreenKt.lambda_4,
            composer, 196608, 30);
        break;
      case 26:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$EditExperienceScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 27:
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$EditRatingScreenKt.lambda_2,
            composer, 196608, 30);
        break;
      case 28:
        // Pairs the EditRatingScreen title with case 27's icon button.
        AppBarKt.TopAppBar_GHTll3U(ComposableSingletons$EditRatingScreenKt.lambda_1, null,
            ThreadMap_jvmKt.rememberComposableLambda(988648078, new IngestionFormLambda5(this.onDone, 27), composer),
            null, 0.0F, null, null, composer, 390, 250);
        break;
      default:
        // Catches id 29 and every unlisted value.
        CardKt.IconButton(this.onDone, null, false, null, ComposableSingletons$EditTimedNoteScreenKt.lambda_2,
            composer, 196608, 30);
        break;
    }
    // Every branch ends here with Unit, since the result is what was emitted into the composer.
    return Unit.INSTANCE;
  }
}
