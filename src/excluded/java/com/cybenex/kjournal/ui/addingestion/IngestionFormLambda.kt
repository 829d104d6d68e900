/*
 * Supplies thirty small pieces of form UI, each chosen by an integer id, behind one two-argument
 * function type, so any of them can be passed wherever such a function is accepted. invoke casts
 * its first argument to a Compose Composer and its second to a number of change flags. It lets the
 * composer skip the content when the flags and the composer allow it, and otherwise emits one Text
 * or Icon selected by classId. The companion object builds one shared instance for each id from 0
 * through 29. Nothing changes after construction, because classId is fixed for each instance.
 */
package com.cybenex.kjournal.ui.addingestion

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cybenex.kjournal.ui.customunits.CustomUnitPalette

/**
 * classId selects which branch of invoke runs. Ids 0 to 28 each have their own branch, and any
 * other value, including 29 or a negative id, falls to the final Schedule icon branch.
 */
class IngestionFormLambda(private val classId: Int) : Function2<Any?, Any?, Unit> {

    /**
     * p1 must be a Composer and p2 a Number on every call. Any other type, or null, makes the cast
     * in the chosen branch throw before anything is emitted. The result is always Unit, so a
     * caller gets only what the branch emits.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // when runs exactly one branch per call, and every branch ends in return, so invoke never
        // continues past the when.
        when (classId) {
        0 -> return run {
          // Every branch repeats this cast-and-skip prelude, so a change to how skipping works
          // must be made in all thirty branches, including the else branch.
          val composer = p1 as Composer

          // toInt narrows any Number, so a Long or Double flag value is truncated to Int before
          // the bit test.
          val changed = (p2 as Number).toInt()

          // Only the two low bits are tested. With changed = 6, 6 and 3 is 2, so the content is
          // skipped if the composer is also skipping. With changed = 7 or 1, the test gives 3 or
          // 1, and the content is emitted again.
          if ((changed and 3) == 2 && composer.skipping) {
            // skipToGroupEnd moves the composer past the rest of the current group. The following
            // return leaves invoke itself, not only the run block, because run is inline.
            composer.skipToGroupEnd()
            return
          }
  // Title text for editing an entry; branch 1 emits the matching title for adding one.
  Text("섭취 편집")
}

        1 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("섭취 추가")
}

        2 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // The keyboard icon carries a content description, unlike the Add icon in branch 3, so screen
  // readers announce it.
  Icon(
    imageVector = Icons.Filled.Keyboard,
    contentDescription = "키보드",
  )
}

        3 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // A null contentDescription marks this icon as decorative, so accessibility services skip it.
  // Icons.Default is the same icon set as Icons.Filled, so this draws the same Add glyph as branch
  // 5.
  Icon(
    imageVector = Icons.Default.Add,
    contentDescription = null,
  )
}

        4 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // Branches 4, 9 and 15 emit this same back icon with the same description, while branches 13 and
  // 26 emit it with no description. Editing one of these branches does not change the others.
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = "뒤로",
  )
}

        5 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.Filled.Add,
    contentDescription = "사용자 지정 물질 추가",
  )
}

        6 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // The style is read from the current MaterialTheme, so the placeholder follows the theme's
  // bodyLarge setting.
  val bodyLarge = MaterialTheme.typography.bodyLarge
  // The colour is picked on each composition from the system dark-theme setting. Branch 7 uses the
  // same two colours for the search icon, so the placeholder text and its icon always match.
  Text(
    text = "물질 검색",
    color = if (isSystemInDarkTheme()) Color(0xFFC5C6D0) else Color(0xFF7B7A83),
    style = bodyLarge,
  )
}

        7 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // tint replaces the icon's default tint with the same light and dark pair used by the search
  // placeholder in branch 6.
  Icon(
    imageVector = Icons.Default.Search,
    contentDescription = "검색",
    tint = if (isSystemInDarkTheme()) Color(0xFFC5C6D0) else Color(0xFF7B7A83),
  )
}

        8 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.Default.Close,
    contentDescription = "닫기",
  )
}

        9 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = "뒤로",
  )
}

        10 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // Only this branch uses the Check icon, and it is labelled, so it is announced to accessibility
  // services.
  Icon(
    imageVector = Icons.Default.Check,
    contentDescription = "완료",
  )
}

        11 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  val bodyMedium = MaterialTheme.typography.bodyMedium
  // Unlike branches 6 and 7, this colour does not depend on isSystemInDarkTheme in this code; it
  // is whatever CustomUnitPalette.onSurface returns.
  val textColor = CustomUnitPalette.onSurface
  // The padding adds 14dp on each side and 6dp above and below, so the label's box is 28dp wider
  // and 12dp taller than its text.
  Text(
    text = "사용자 지정",
    modifier = Modifier.padding(
      horizontal = 14.dp,
      vertical = 6.dp,
    ),
    color = textColor,
    style = bodyMedium,
  )
}

        12 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // Plain Text with no style or colour arguments, so it takes the defaults provided by the
  // enclosing scope, as the other bare labels do.
  Text("복용량")
}

        13 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = null,
  )
}

        14 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // This is the only Info icon here. Its description covers the same topic as the label in branch
  // 27.
  Icon(
    imageVector = Icons.Outlined.Info,
    contentDescription = "투여 경로 정보",
  )
}

        15 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = "뒤로",
  )
}

        16 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("다음")
}

        17 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.AutoMirrored.Filled.NavigateNext,
    contentDescription = "다음",
  )
}

        18 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("순수 복용량")
}

        19 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("추정 표준편차")
}

        20 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // Branches 20 and 24 emit identical label text under different ids, so changing this label means
  // checking both branches.
  Text("메모")
}

        21 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // This calendar icon is described for accessibility, while the Schedule icon in branch 22 has no
  // description.
  Icon(
    imageVector = Icons.Outlined.CalendarMonth,
    contentDescription = "캘린더 시간 선택기로 전환",
  )
}

        22 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.Outlined.Schedule,
    contentDescription = null,
  )
}

        23 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("새 섭취자 이름")
}

        24 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("메모")
}

        25 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  // A question-style title, unlike the short labels in the other Text branches.
  Text("섭취를 삭제할까요?")
}

        26 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = null,
  )
}

        27 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("투여 경로")
}

        28 -> return run {
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Text("다른 섭취자 선택")
}

        else -> return run {
          // This branch is reached for classId 29 and for any id outside 0 to 28. It emits the
          // same undescribed Schedule icon as branch 22.
          val composer = p1 as Composer

          val changed = (p2 as Number).toInt()

          if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
          }
  Icon(
    imageVector = Icons.Outlined.Schedule,
    contentDescription = null,
  )
}
        }
    }

    /**
     * Holds one shared function object for each id, 0 through 29, and creates all thirty when the
     * companion is initialised.
     */
    companion object {

        val instance1: IngestionFormLambda = IngestionFormLambda(1)

        val instance2: IngestionFormLambda = IngestionFormLambda(2)

        val instance3: IngestionFormLambda = IngestionFormLambda(3)

        val instance4: IngestionFormLambda = IngestionFormLambda(4)

        val instance5: IngestionFormLambda = IngestionFormLambda(5)

        val instance6: IngestionFormLambda = IngestionFormLambda(6)

        val instance7: IngestionFormLambda = IngestionFormLambda(7)

        val instance8: IngestionFormLambda = IngestionFormLambda(8)

        val instance9: IngestionFormLambda = IngestionFormLambda(9)

        val instance10: IngestionFormLambda = IngestionFormLambda(10)

        val instance11: IngestionFormLambda = IngestionFormLambda(11)

        val instance12: IngestionFormLambda = IngestionFormLambda(12)

        val instance13: IngestionFormLambda = IngestionFormLambda(13)

        val instance14: IngestionFormLambda = IngestionFormLambda(14)

        val instance15: IngestionFormLambda = IngestionFormLambda(15)

        val instance16: IngestionFormLambda = IngestionFormLambda(16)

        val instance17: IngestionFormLambda = IngestionFormLambda(17)

        val instance18: IngestionFormLambda = IngestionFormLambda(18)

        /**
         * instance0 is declared after instance18 but behaves the same; the id passed in, not the
         * declaration order, decides its branch.
         */
        val instance0: IngestionFormLambda = IngestionFormLambda(0)

        val instance19: IngestionFormLambda = IngestionFormLambda(19)

        val instance20: IngestionFormLambda = IngestionFormLambda(20)

        val instance21: IngestionFormLambda = IngestionFormLambda(21)

        val instance22: IngestionFormLambda = IngestionFormLambda(22)

        val instance23: IngestionFormLambda = IngestionFormLambda(23)

        val instance24: IngestionFormLambda = IngestionFormLambda(24)

        val instance25: IngestionFormLambda = IngestionFormLambda(25)

        val instance26: IngestionFormLambda = IngestionFormLambda(26)

        val instance27: IngestionFormLambda = IngestionFormLambda(27)

        val instance28: IngestionFormLambda = IngestionFormLambda(28)

        /**
         * instance29 is the only companion instance that runs the else branch in invoke.
         */
        val instance29: IngestionFormLambda = IngestionFormLambda(29)
    }
}
