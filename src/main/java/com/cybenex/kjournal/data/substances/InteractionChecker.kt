/*
 * Decides whether a second substance appears in the first substance's interaction lists, and at
 * which level. expandTokens turns each raw interaction entry into comparison tokens, and class
 * names expand to the fixed member lists held in the companion. match runs three passes over the
 * first substance's dangerous, unsafe and uncertain lists, rebuilds the tokens with expandTokens
 * in each pass, and returns at the first hit. All members live in the companion, so callers use
 * InteractionChecker.match or expandTokens directly.
 */
package com.cybenex.kjournal.data.substances

import com.cybenex.kjournal.feature.menhera.MenheraSource
import java.util.Locale
import java.util.regex.Pattern

/**
 * 토큰 매칭 규칙 (간단 버전):
 * 1) 구분자 ·,/ 로 분할 후 각 토큰 trim
 * 2) 이름/별칭 직접 비교
 * 3) 토큰의 'x'/'X' 를 와일드카드로 간주하여 대소문자 무시 매칭 (예: "25X-NBOMe" ↔ "25I-NBOMe")
 * 4) 상대 약물의 categories 중 하나가 토큰에 포함되면 매칭
 */
abstract class InteractionChecker {
    companion object {
        /**
         * The whole entry "Serotonin releasers" expands to exactly these names.
         */
        val serotoninReleasers = listOf("MDA", "Mephedrone", "MDMA")

        /**
         * Both "Substituted amphetamines" and "Amphetamines" expand to this list. Its entries then
         * go through the same passes as any token, so a name containing x, such as Xylopropamine,
         * also acts as a wildcard pattern in Pass 2.
         */
        val substitutedAmphetamines =
            listOf(
                "3-FPM",
                "Prolintane",
                "Amphetamine",
                "Methamphetamine",
                "Ethylamphetamine",
                "Propylamphetamine",
                "Isopropylamphetamine",
                "Bromo-DragonFLY",
                "Lisdexamfetamine",
                "Clobenzorex",
                "Dimethylamphetamine",
                "Selegiline",
                "Benzphetamine",
                "Ortetamine",
                "3-Methylamphetamine",
                "4-Methylamphetamine",
                "4-MMA",
                "Xylopropamine",
                "ß-methylamphetamine",
                "3-phenylmethamphetamine",
                "2-FA",
                "2-FMA",
                "2-FEA",
                "3-FA",
                "3-FMA",
                "3-FEA",
                "Fenfluramine",
                "Norfenfluramine",
                "4-FA",
                "4-FMA",
                "4-CA",
                "4-BA",
                "4-IA",
                "DCA",
                "4-HA",
                "4-HMA",
                "3,4-DHA",
                "OMA",
                "3-MA",
                "MMMA",
                "MMA",
                "PMA",
                "PMMA",
                "PMEA",
                "4-ETA",
                "TMA-2",
                "TMA-6",
                "4-MTA",
                "5-API",
                "Cathine",
                "Phenmetrazine",
            )

        /**
         * 상호작용 항목 문자열 하나를 비교용 토큰 목록으로 확장한다.
         *
         * - 구분자 ·,/ 로 나눠서 각 부분을 비교한다.
         * - 클래스형 이름(Substituted amphetamines, Amphetamines, Serotonin releasers)은
         *   구성 항목 여러 개로 치환한다.
         * - "SSRIs" / "SNRIs" / "MAOI" / "5-HTP" 는 표기를 통일한다.
         * - "Alcohol — Binge" : "—" (없으면 " - ") 이전 부분만 유지
         * - 앞쪽 군더더기 표현, "(" 이후, " 등" 이후는 제거한다.
         */
        fun expandTokens(raw: String): List<String> {
            // Class names match only when they are the entire raw entry, before any splitting. The
            // Korean class entry yields no tokens at all, so it contributes nothing to any pass.
            return when (raw) {
                "Substituted amphetamines" -> substitutedAmphetamines
                "Amphetamines" -> substitutedAmphetamines
                "Serotonin releasers" -> serotoninReleasers
                "삼환계 항우울제" -> emptyList()
                else -> {
                    // Drops duplicate tokens while keeping the order in which they were first
                    // seen.
                    val out = LinkedHashSet<String>()
                    raw.split('·', ',', '/').forEach { part ->
                        val trimmedPart = part.trim()
                        // An em dash takes precedence. Otherwise the cut needs a spaced " - ", so
                        // hyphenated names like "2-FA" stay whole, while "Alcohol — Binge" becomes
                        // "Alcohol".
                        val noDashPadding = trimmedPart.indexOf('—')
                            .let { i -> if (i >= 0) i else trimmedPart.indexOf(" - ") }
                            .let { i -> if (i >= 0) trimmedPart.substring(0, i).trim() else trimmedPart }
                        // Strips the leading filler only after the dash cut, and only its first
                        // match.
                        val noPrimaryDep =
                            MenheraSource.INTERACTION_LEADING_FILLER_REGEX.replaceFirst(
                                noDashPadding,
                                "",
                            )
                        // Requires i > 0, so a part that starts with "(" is kept whole. "MAOIs
                        // (irreversible)" becomes "MAOIs", which the mapping below turns into
                        // "MAOI".
                        val noParenTail = noPrimaryDep.indexOf('(').let { i ->
                            if (i > 0) noPrimaryDep.substring(0, i).trim() else noPrimaryDep
                        }
                        val noListDeng = noParenTail.indexOf(" 등").let { i ->
                            if (i > 0) noParenTail.substring(0, i).trim() else noParenTail
                        }
                        // Skips parts that are empty after trimming, such as those left by a
                        // trailing separator.
                        if (noListDeng.isEmpty()) return@forEach
                        // Only these spelling variants are collapsed, using locale-independent
                        // lowercase. Any other token keeps its original case.
                        val canonical = when (noListDeng.lowercase(Locale.ROOT)) {
                            "maoi", "maois" -> "MAOI"

                            "snri", "snris" -> "SNRIs"

                            "ssri", "ssris" -> "SSRIs"

                            "5-htp", "5htp" -> "5-히드록시트립토판"

                            else -> noListDeng
                        }
                        out.add(canonical)
                    }
                    // If every part was discarded, the trimmed whole entry is used as the single
                    // token.
                    if (out.isEmpty()) out.add(raw.trim())
                    out.toList()
                }
            }
        }

        /**
         * substanceName 의 상호작용 목록에 otherName 이 걸리면 그 위험 수준을, 아니면 null 을 돌려준다.
         */
        fun match(
            catalog: SubstanceCatalog,
            substanceName: String,
            otherName: String,
        ): InteractionLevel? {
            // If the first substance is not in the catalog, there is no match. Only the first
            // substance's lists are ever consulted, so the check runs in one direction.
            val subA = catalog.find(substanceName) ?: return null
            val subB = catalog.find(otherName)
            // Pass 1 compares against the catalog name and aliases of B when B is known, otherwise
            // against the raw otherName. The comparison is exact and case-sensitive.
            val bTokensExtra = if (subB != null) listOf(subB.name) + subB.commonNames else listOf(otherName)

            // Levels are checked in this order within each pass, but the pass order dominates: an
            // uncertain hit in Pass 1 is returned before a dangerous hit that only Pass 2 would
            // find.
            val levels = listOf(
                InteractionLevel.DANGEROUS to subA.interactions.dangerous,
                InteractionLevel.UNSAFE to subA.interactions.unsafe,
                InteractionLevel.UNCERTAIN to subA.interactions.uncertain,
            )
            // Pass 1: 이름/별칭 직접 비교
            levels.forEach { (levelEnum, rawTokens) ->
                if (rawTokens.isNotEmpty()) {
                    val targetTokens = rawTokens.flatMap { expandTokens(it) }
                    // Moves on to the next level when this level's entries all expanded to
                    // nothing.
                    if (targetTokens.isEmpty()) return@forEach
                    targetTokens.forEach { tok ->
                        if (tok in bTokensExtra) return levelEnum
                    }
                }
            }
            // Pass 2: 'x'/'X' 를 공백 아닌 임의 문자열로 보고 대소문자 무시 정규식 매칭
            levels.forEach { (levelEnum, rawTokens) ->
                if (rawTokens.isNotEmpty()) {
                    val targetTokens = rawTokens.flatMap { expandTokens(it) }
                    if (targetTokens.isEmpty()) return@forEach
                    targetTokens.forEach { tok ->
                        val parts = tok.replace('x', '\u0000').replace('X', '\u0000').split('\u0000')
                        val sb = StringBuilder("^")
                        parts.forEachIndexed { index, part ->
                            if (index > 0) sb.append("\\S*")
                            sb.append(Pattern.quote(part))
                        }
                        sb.append('$')
                        val regex = Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                        if (regex.matcher(otherName).matches()) return levelEnum
                    }
                }
            }
            // Pass 3: 클래스 관련 규칙: B 의 categories 가 interaction 토큰에 포함되는지 확인
            val catsLowerB = subB?.categories ?: emptyList()
            if (catsLowerB.isNotEmpty()) {
                levels.forEach { (levelEnum, rawTokens) ->
                    if (rawTokens.isNotEmpty()) {
                        val targetTokens = rawTokens.flatMap { expandTokens(it) }
                        if (targetTokens.isEmpty()) return@forEach
                        targetTokens.forEach { tok ->
                            val tokLower = tok
                            // Tests whether the category appears inside the token, ignoring case.
                            // For example, a category "opioid" would hit the token "Opioids".
                            if (catsLowerB.any { cb -> tokLower.contains(cb, ignoreCase = true) }) return levelEnum
                        }
                    }
                }
            }
            // Reached only when none of the three passes hit at any level.
            return null
        }
    }
}
