/*
 * Converts CargoRow records from the wiki's tables into JSON objects in the app's substance shape.
 * buildSubstance maps one substance row together with its route rows and interaction rows.
 * buildProduct maps a product and its component rows, and falls back to parsing the summary when
 * there are no component rows. It then builds the main ingredient's substance object and merges
 * that object's rich fields into the product through copyRich, before it sets categories and
 * rescales doses to single units with toUnitDoses. Every field is read through f, most text goes
 * through clean, and the builders return null instead of throwing, so one bad row is simply left
 * out.
 */
package com.cybenex.kjournal.feature.menhera

import com.cybenex.kjournal.data.substances.MenheraSummaryParser
import com.cybenex.kjournal.feature.menhera.MenheraApi.CargoRow
import java.net.URLEncoder
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

object MenheraMapper {
    // 앱이 인식하는 투여 경로/카테고리 키. 여기에 없는 값은 걸러낸다.
    val APP_ROUTES = hashSetOf(
        "buccal", "inhaled", "insufflated", "intramuscular",
        "intravenous", "oral", "rectal", "smoked", "subcutaneous",
        "sublingual", "transdermal",
    )
    /**
     * categories matches raw tokens directly against this set after lowercasing them and turning
     * spaces into hyphens, so multi-word keys such as "research-chemical" are matched from
     * "Research Chemical".
     */
    val APP_CATEGORIES = hashSetOf(
        "common", "psychedelic", "stimulant", "entactogen", "depressant",
        "opioid", "habit-forming", "research-chemical", "tentative",
        "dissociative", "benzodiazepine", "cannabinoid", "nootropic",
        "deliriant", "barbiturate", "eugeroic", "hallucinogen",
        "oneirogen", "antipsychotic", "antidepressant", "hypnotic",
        "otc", "prescription",
    )

    // 위키 마크업 정리: ''/''' 삭제, [[A|B]]→B, [[A]]→A, {{..}} 템플릿·HTML 태그 제거, 엔티티 디코딩.
    internal fun clean(value: String?): String? = value?.let {
        // Worked example: "'''[[Foo|Bar]]''' {{ref}}&amp;" loses its quote marks, becomes "Bar
        // {{ref}}&amp;", then "Bar &amp;", and ends as "Bar &" after trimming. A null input
        // returns null.
        var s = it.replace("'''", "").replace("''", "")
        // Piped links must be rewritten before plain links; otherwise the next pattern would match
        // "[[Foo|Bar]]" whole and leave "Foo|Bar".
        s = Pattern.compile("\\[\\[([^\\]|]*)\\|([^\\]]*)\\]\\]").matcher(s).replaceAll("$2")
        s = Pattern.compile("\\[\\[([^\\]]*)\\]\\]").matcher(s).replaceAll("$1")
        // Templates are dropped together with their text rather than unwrapped.
        s = Pattern.compile("\\{\\{[^}]*\\}\\}").matcher(s).replaceAll("")
        s = Pattern.compile("<[^>]+>").matcher(s).replaceAll("")
        s.replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<")
            .replace("&gt;", ">").replace("&quot;", "\"").trim()
    }

    fun putNum(o: JSONObject, key: String, value: String?) {
        // "+5" is stored as 5.0, and the plus sign is stripped so signed values parse. Text that
        // is not a number throws, the exception is swallowed, and the key stays absent rather than
        // being set to zero.
        try { if (!value.isNullOrEmpty()) o.put(key, value.trim().replace("+", "").toDouble()) } catch (ignored: Exception) {}
    }

    fun putIf(o: JSONObject, key: String, value: String?) {
        // Null and empty values never create a key, so readers can use has() or optString defaults
        // to tell missing fields apart.
        try { if (!value.isNullOrEmpty()) o.put(key, value) } catch (ignored: Exception) {}
    }

    /**
     * Builds a review record holding the name plus whichever of the four cleaned review fields are
     * present; a failing put leaves a partial object instead of throwing.
     */
    fun reviewEntry(r: CargoRow, name: String): JSONObject {
        val o = JSONObject()
        try {
            o.put("name", name)
            putIf(o, "ai_generated", clean(f(r, "ai_generated")))
            putIf(o, "review_status", clean(f(r, "review_status")))
            putIf(o, "reviewer", clean(f(r, "reviewer")))
            putIf(o, "review_date", clean(f(r, "review_date")))
        } catch (ignored: Exception) {}
        return o
    }

    /**
     * join("a", null) gives "a", join(" ", "b") gives "b", and join("a", "b") gives "a,b". The
     * class columns are chained through this, and categories splits the result again on commas.
     */
    internal fun join(a: String?, b: String?): String? = when {
        a.isNullOrBlank() -> b
        b.isNullOrBlank() -> a
        else -> "$a,$b"
    }

    // 약물 객체의 풍부한 정보를 dest로 복사한다.
    fun copyRich(dest: JSONObject, src: JSONObject) {
        // Only keys present in src are copied, and each one overwrites dest's value. Keys such as
        // summary, commonNames and url are not in the list, so a product keeps its own values for
        // them.
        for (k in arrayOf("categories", "tolerance", "addictionPotential", "toxicities",
            "effectsSummary", "generalRisks", "saferUse", "interactions", "roas",
            "ai_generated", "review_status", "reviewer", "review_date", "pw_url")) {
            try { if (src.has(k)) dest.put(k, src.get(k)) } catch (ignored: Exception) {}
        }
    }

    // ───────────────────────── main builders ─────────────────────────
    fun buildSubstance(
        row: CargoRow,
        routes: List<CargoRow>?,
        interactions: List<CargoRow>?,
    ): JSONObject? {
        // Without name_ko there is no object at all. Any exception while building also yields
        // null, so callers must handle a null result.
        val name = f(row, "name_ko")
        if (name.isNullOrEmpty()) return null
        return try {
            val o = JSONObject()
            o.put("name", name)
            // name_en is cleaned and then split on , · / | into distinct names in their original
            // order; join with null only passes the value through.
            o.put("commonNames", splitList(clean(join(f(row, "name_en"), null))))
            // The page name is percent-encoded with %20 for spaces, so names with spaces or Hangul
            // form a valid path.
            o.put("url", "https://menhera.network/wiki/" + encodePath(name))
            o.put("source", "menhera")
            o.put("isApproved", true)

            val tol = JSONObject()
            putIf(tol, "full", clean(f(row, "tolerance")))
            putIf(tol, "half", clean(f(row, "tolerance_half")))
            putIf(tol, "zero", clean(f(row, "tolerance_baseline")))
            // Hours are parsed from the raw field rather than the cleaned text, for example "3~5일"
            // gives 96.0. Text without a recognised unit gives no hours key but still keeps its
            // text under half or zero.
            val halfH = hoursFromText(f(row, "tolerance_half"))
            val zeroH = hoursFromText(f(row, "tolerance_baseline"))
            if (halfH != null) tol.put("halfToleranceInHours", halfH)
            if (zeroH != null) tol.put("zeroToleranceInHours", zeroH)
            // The tolerance object is attached only when at least one text or hour value was
            // found.
            if (tol.length() > 0) o.put("tolerance", tol)

            putIf(o, "addictionPotential", clean(f(row, "addiction")))
            val ld = clean(f(row, "lethal_dose"))
            // The lethal dose text is wrapped as a single-element array, because toxicities is an
            // array in the app shape.
            if (!ld.isNullOrEmpty()) o.put("toxicities", JSONArray().put(ld))

            o.put("categories", categories(row))
            // The summary already carries classification, withdrawal, legal status and a review
            // block, so it is never empty even when the row has no summary text.
            putIf(o, "summary", summaryWithReview(row))

            // 검토/출처 신호
            val aiG = clean(f(row, "ai_generated"))
            // The review fields are stored again as separate keys so that copyRich can carry them
            // onto products.
            putIf(o, "ai_generated", aiG)
            val rStatus = clean(f(row, "review_status"))
            putIf(o, "review_status", rStatus)
            val rBy = clean(f(row, "reviewer"))
            putIf(o, "reviewer", rBy)
            val rDate = clean(f(row, "review_date"))
            putIf(o, "review_date", rDate)
            // 원문 위키 페이지 주소
            putIf(o, "pw_url", clean(f(row, "pw_url")))

            // 멘헤라 풍부 필드
            putIf(o, "effectsSummary", clean(f(row, "effects_summary")))
            putIf(o, "dosageRemark", clean(f(row, "dosage_summary")))
            // Route notes are appended after the dosage summary: "10mg" plus extras "· 경구: note"
            // gives "10mg\n· 경구: note". Extras alone are used when there is no summary.
            val extras = dosageExtras(routes)
            if (extras.isNotEmpty()) {
                val cur = o.optString("dosageRemark", "")
                o.put("dosageRemark", (if (cur.isNotEmpty()) "$cur\n" else "") + extras)
            }
            putIf(o, "generalRisks", clean(f(row, "hazards")))
            val hr = clean(f(row, "harm_reduction"))
            if (!hr.isNullOrEmpty()) o.put("saferUse", JSONArray().put(hr))
            // The this. qualifier is needed because the interactions parameter shadows the method
            // of the same name.
            o.put("interactions", this.interactions(interactions))

            // roas is always set, and an empty array is used when there are no route rows.
            o.put("roas", roas(routes))
            o
        } catch (e: Exception) {
            null
        }
    }

    fun buildProduct(
        p: CargoRow,
        comps: List<CargoRow>?,
        subByName: HashMap<String, CargoRow>,
        routesByInt: HashMap<String, MutableList<CargoRow>>,
        interByInt: HashMap<String, MutableList<CargoRow>>,
    ): JSONObject? {
        // A product needs name_ko just as a substance does; every later failure also returns null.
        val name = f(p, "name_ko")
        if (name.isNullOrEmpty()) return null
        return try {
            val o = JSONObject()
            o.put("name", name)
            val common = JSONArray()
            // These two names are added raw, without clean or splitting, and come before the
            // component names appended later.
            f(p, "name_en")?.takeIf { it.isNotEmpty() }?.let { common.put(it) }
            f(p, "manufacturer")?.takeIf { it.isNotEmpty() }?.let { common.put(it) }
            o.put("commonNames", common)
            o.put("url", "https://menhera.network/wiki/" + encodePath(name))
            o.put("source", "menhera")
            o.put("isApproved", true)
            o.put("categories", JSONArray().put("common"))
            putIf(o, "summary", f(p, "summary"))

            // 출처 메타
            val form = f(p, "dosage_form")
            val route = f(p, "route")
            val rx = f(p, "rx_status")
            val country = f(p, "country")
            // The remark joins the present parts with " · ". For example, form "정제", route "경구"
            // and rx "전문" give "정제 · 경구 · 전문", followed by status, composition type and product
            // code.
            val remark = StringBuilder()
            if (!form.isNullOrEmpty()) remark.append(form)
            if (!route.isNullOrEmpty()) remark.append(if (remark.isEmpty()) route else " · $route")
            if (!rx.isNullOrEmpty()) remark.append(if (remark.isEmpty()) rx else " · $rx")
            if (!country.isNullOrEmpty()) remark.append(if (remark.isEmpty()) country else " · $country")
            appendRemark(remark, f(p, "status"))
            appendRemark(remark, f(p, "composition_type"))
            appendRemark(remark, f(p, "product_code"))
            putIf(o, "dosageRemark", remark.toString())

            // 성분
            val components = JSONArray()
            val commonN = JSONArray()
            val compNames = JSONArray()
            var first: String? = null
            if (comps != null) {
                for (c in comps) {
                    val sub = clean(f(c, "substance"))
                    val role = clean(f(c, "role"))
                    if (sub.isNullOrEmpty()) continue
                    // When the combined strengths text is missing, value and unit are
                    // concatenated, so "500" with "mg" gives "500mg". A unit without a value gives
                    // nothing.
                    var strengths = clean(f(c, "strengths"))
                    if (strengths.isNullOrEmpty()) {
                        val v = clean(f(c, "strength_value"))
                        val u = clean(f(c, "strength_unit"))
                        strengths = if (!v.isNullOrEmpty()) { if (!u.isNullOrEmpty()) v + u else v } else null
                    }
                    val comp = StringBuilder(sub)
                    if (!strengths.isNullOrEmpty()) comp.append(" - ").append(strengths)
                    if (!role.isNullOrEmpty()) comp.append(" (").append(role).append(')')
                    // Each component is stored as "name - strength (role)" followed by a newline
                    // and the wiki page for that substance.
                    comp.append('\n').append("https://menhera.network").append("/wiki/").append(encodePath(sub))
                    components.put(comp.toString())
                    compNames.put(sub)
                    // 역할이 없거나 주성분·유효성분·메인인 성분만 분류 대상으로 삼는다.
                    val isKeyRole = role == null || role.contains("주성분") ||
                        role.contains("유효") || role.contains("메인")
                    // A row without a role still counts as key for categories, and so does a role
                    // naming a main or active ingredient.
                    if (isKeyRole) commonN.put(sub)
                    // Only an explicit key role sets first here; rows without a role can become
                    // first only through the fallback further down.
                    if (first == null && role != null && (
                            role.contains("주성분") || role.contains("유효") || role.contains("메인"))) {
                        first = sub
                    }
                }
            }
            // 성분 행이 없으면 summary에서 주성분을 추출한다.
            if (compNames.length() == 0) {
                // This path runs only when no component row had a substance. Names parsed from the
                // summary are kept only if subByName knows them, either as written or trimmed.
                val inStrengths = MenheraSummaryParser.strengths(f(p, "summary"))
                for (nm in MenheraSummaryParser.mainIngredients(f(p, "summary"))) {
                    // Names missing from subByName are skipped, so a summary that mentions only
                    // unknown substances leaves the product with no components.
                    if (!subByName.containsKey(nm) && !subByName.containsKey(nm.trim())) continue
                    var st = inStrengths[nm]
                    if (st == null) st = inStrengths[nm.trim()]
                    val comp = StringBuilder(nm)
                    if (!st.isNullOrEmpty()) comp.append(" - ").append(st)
                    comp.append('\n').append("https://menhera.network").append("/wiki/").append(encodePath(nm))
                    components.put(comp.toString())
                    compNames.put(nm)
                    commonN.put(nm)
                    if (first == null) first = nm
                }
            }
            if (components.length() > 0) {
                o.put("components", components)
                // Component names are appended after name_en and the manufacturer in commonNames,
                // and they are not deduplicated.
                for (i in 0 until compNames.length()) common.put(compNames.optString(i, ""))
                o.put("commonNames", common)
            }

            // 성분별 약리 분류·이상반응·과량 위험·의존 위험을 summary에 덧붙인다.
            val info = StringBuilder()
            // This loops over the raw component rows, not the filtered names, so a row with
            // details but no substance still adds lines, just without the name prefix.
            if (comps != null) for (c in comps) {
                val sub = clean(f(c, "substance"))
                appendInfo(info, sub, "약리 분류", clean(f(c, "pharm_class")))
                appendInfo(info, sub, "이상반응", clean(f(c, "adverse_effects")))
                appendInfo(info, sub, "과량 위험", clean(f(c, "overdose_risks")))
                appendInfo(info, sub, "의존 위험", clean(f(c, "dependence_risk")))
            }
            if (info.isNotEmpty()) {
                val cur = o.optString("summary", "")
                o.put("summary", (if (cur.isEmpty()) "" else "$cur\n\n") + info.toString().trim())
            }

            // When no row had a key role, the first component name becomes the main ingredient.
            if (first == null && compNames.length() > 0) first = compNames.optString(0, null)
            if (first != null) o.put("_main", first)

            // 매칭되는 위키 약물이 있으면 그 정보를 병합한다(카테고리 정밀화 + rich).
            if (first != null && subByName.containsKey(first)) {
                // Route rows keyed by the product name are preferred, and the main ingredient's
                // routes are used only when none exist.
                var rts = routesByInt[name]
                if (rts.isNullOrEmpty()) rts = routesByInt[first]
                val subObj = buildSubstance(subByName.getValue(first), rts, interByInt[first])
                // copyRich brings the substance's roas, interactions and review data. Its
                // categories are replaced at the next categories put, and summary is not touched.
                if (subObj != null) copyRich(o, subObj)
            }

            // 주성분이 없으면 모든 성분으로 분류한다.
            if (commonN.length() == 0 && compNames.length() > 0) {
                // If no component qualified as key, all component names are used so that
                // categories still reflect the ingredients.
                for (i in 0 until compNames.length()) commonN.put(compNames.optString(i, ""))
            }
            // This put runs after copyRich, so categories derived from the product's own
            // ingredients and Rx status take precedence.
            o.put("categories", productCategories(commonN, subByName, rx))

            // summary에 성분 목록 덧붙이기
            if (compNames.length() > 0) {
                // For example, names A and B produce the extra summary line "성분: A, B".
                val sb = StringBuilder("성분: ")
                for (i in 0 until compNames.length()) {
                    if (i > 0) sb.append(", ")
                    sb.append(compNames.optString(i, ""))
                }
                val cur = o.optString("summary", "")
                o.put("summary", (if (cur.isNotEmpty()) "$cur\n" else "") + sb)
            }

            // A bare route entry holding only a mapped name is added only when the merge supplied
            // no roas, so the product keeps a route without doses.
            if (!o.has("roas") && !route.isNullOrEmpty()) {
                val r = JSONObject()
                r.put("name", mapProductRoute(route))
                o.put("roas", JSONArray().put(r))
            }

            // 복용량을 낱개(정/캡슐/포 등) 기준으로 환산한다.
            toUnitDoses(o, comps, form, f(p, "summary"))
            // toUnitDoses, called just above, changes the doses in place. It has to follow the
            // merge and roas fallback because it reads only o's roas.
            o
        } catch (e: Exception) {
            null
        }
    }

    // ───────────────────────── domain mapping ─────────────────────────
    // route_key(영문 코드)를 앱 경로 키로 매핑하고, 안 되면 표시값(route)으로 폴백한다.
    internal fun mapRoute(codeVal: String?, displayVal: String?): String {
        // The checks run in order and the first match wins, for example "INSUFFLATION" gives
        // insufflated, while exact "IV" or "IM" are needed for the short forms. A null code
        // becomes "" and falls through to the display value.
        val u = codeVal?.uppercase(Locale.ROOT) ?: ""
        return when {
            u.contains("INSUFFL") -> "insufflated"
            u.contains("INTRAVENOUS") || u == "IV" -> "intravenous"
            u.contains("INTRAMUSCULAR") || u == "IM" -> "intramuscular"
            u.contains("SUBCUTANEOUS") -> "subcutaneous"
            u.contains("ORAL") -> "oral"
            u.contains("SMOK") -> "smoked"
            u.contains("INHAL") -> "inhaled"
            u.contains("RECTAL") -> "rectal"
            u.contains("SUBLINGUAL") -> "sublingual"
            u.contains("TRANSDERMAL") -> "transdermal"
            u.contains("BUCCAL") -> "buccal"
            else -> {
                val lower = u.lowercase(Locale.ROOT)
                // An unmatched code is accepted only if its lowercase form is already an app route
                // key; otherwise the Korean display text decides, defaulting to oral.
                if (lower in APP_ROUTES) lower else mapProductRoute(displayVal)
            }
        }
    }

    // 기간 텍스트를 시간 단위 숫자로 환산한다(범위면 앞의 두 값의 평균).
    internal fun hoursFromText(raw: String?): Double? {
        // Blank or null text gives null, as does text with no number or no recognised unit word.
        if (raw == null || raw.trim().isEmpty()) return null
        // Dash, tilde and full-width tilde variants are all normalised to "-"; only the numbers
        // are extracted afterwards.
        val t = raw.replace("–", "-").replace("—", "-").replace("~", "-")
            .replace("〜", "-").replace("～", "-")
        val nums = ArrayList<Double>()
        try {
            Regex("([0-9]+(?:[.,][0-9]+)?)").findAll(t).forEach { m ->
                m.groupValues[1].replace(",", ".").toDoubleOrNull()?.let { nums.add(it) }
            }
        } catch (ignored: Exception) {}
        if (nums.isEmpty()) return null
        // Only the first two numbers count, so "12-24시간" gives 18.0 hours. Comma decimals are
        // accepted, so "2,5 hours" gives 2.5.
        val value = if (nums.size >= 2) (nums[0] + nums[1]) / 2.0 else nums[0]
        // Longer units are checked first and the first match wins, so "2주" gives 2 × 168 = 336
        // hours and "1개월" gives 720.
        val factor = when {
            t.contains("개월") || t.contains("달") || t.contains("month")   -> 24.0 * 30.0
            t.contains("주") || t.contains("week")                         -> 24.0 * 7.0
            t.contains("일") || t.contains("day")                          -> 24.0
            t.contains("시간") || t.contains("hour") || t.contains("hr")    -> 1.0
            t.contains("분") || t.contains("min")                          -> 1.0 / 60.0
            t.contains("초") || t.contains("sec")                          -> 1.0 / 3600.0
            else                                                            -> null
        } ?: return null
        return value * factor
    }

    /**
     * "30 sec" gives seconds and "2시간" gives hours, since 초 and 분 are tested before 시.
     * Unrecognised text is returned lowercased and trimmed; only null gives null.
     */
    internal fun mapDurationUnit(unit: String?): String? {
        if (unit == null) return null
        val u = unit.trim()
        return when {
            u.contains("초") || u.contains("sec") || u.contains("seconds") -> "seconds"
            u.contains("분") || u.contains("min") -> "minutes"
            u.contains("시간") || u.contains("시") || u.contains("hour") || u.contains("hr") -> "hours"
            u.contains("일") || u.contains("day") -> "days"
            else -> u.lowercase(Locale.ROOT)
        }
    }

    /**
     * Order matters: "정맥 주사" reaches the 정맥 test before the generic 주사 test, which maps to
     * intramuscular. Null and unmatched text default to oral.
     */
    internal fun mapProductRoute(v: String?): String = when {
        v == null -> "oral"
        v.contains("경구") || v.contains("구강") -> "oral"
        v.contains("설하") -> "sublingual"
        v.contains("흡입") -> "inhaled"
        v.contains("비강") || v.contains("코") -> "insufflated"
        v.contains("직장") || v.contains("관장") -> "rectal"
        v.contains("피하") -> "subcutaneous"
        v.contains("정맥") -> "intravenous"
        v.contains("근육") -> "intramuscular"
        v.contains("경피") || v.contains("도포") || v.contains("국소") || v.contains("외용") -> "transdermal"
        v.contains("주사") -> "intramuscular"
        else -> "oral"
    }

    /**
     * Each route row becomes one entry holding a mapped name, an optional dose and an optional
     * duration. An exception stops the loop but keeps the entries built so far.
     */
    fun roas(routes: List<CargoRow>?): JSONArray {
        val arr = JSONArray()
        if (routes == null) return arr
        try {
            for (r in routes) {
                val ro = JSONObject()
                ro.put("name", mapRoute(f(r, "route_key"), f(r, "route")))

                val dose = JSONObject()
                // lightMin이 없으면 역치값으로 대신한다.
                var lightMin = f(r, "dose_light_min")
                // A missing light minimum falls back to the threshold dose column.
                if (lightMin.isNullOrEmpty()) lightMin = f(r, "dose_threshold")
                putNum(dose, "lightMin", lightMin)
                putNum(dose, "lightMax", f(r, "dose_light_max"))
                putNum(dose, "commonMin", f(r, "dose_common_min"))
                putNum(dose, "commonMax", f(r, "dose_common_max"))
                putNum(dose, "strongMin", f(r, "dose_strong_min"))
                putNum(dose, "strongMax", f(r, "dose_strong_max"))
                putNum(dose, "heavyMin", f(r, "dose_heavy_min"))
                putNum(dose, "heavyMax", f(r, "dose_heavy_max"))
                val units = f(r, "dose_units")
                if (!units.isNullOrEmpty()) dose.put("units", units)
                // The dose object is attached only when it has at least two keys, so a lone units
                // string or a lone number is dropped.
                if (dose.length() > 1) ro.put("dose", dose)

                val dur = JSONObject()
                addPhase(dur, "onset", f(r, "onset_min"), f(r, "onset_max"), f(r, "onset_units"))
                addPhase(dur, "comeup", f(r, "comeup_min"), f(r, "comeup_max"), f(r, "comeup_units"))
                addPhase(dur, "peak", f(r, "peak_min"), f(r, "peak_max"), f(r, "peak_units"))
                addPhase(dur, "offset", f(r, "offset_min"), f(r, "offset_max"), f(r, "offset_units"))
                addPhase(dur, "total", f(r, "total_min"), f(r, "total_max"), f(r, "total_units"))
                if (dur.length() > 0) ro.put("duration", dur)

                // A route entry is kept only when it has dose or duration data besides its name.
                if (ro.length() > 1) arr.put(ro)
            }
        } catch (ignored: Exception) {}
        return arr
    }

    /**
     * A phase is added when min, max or units is present. For example, "1"/"2"/"시간" gives {min
     * 1.0, max 2.0, units "hours"}.
     */
    fun addPhase(parent: JSONObject, key: String, min: String?, max: String?, unit: String?) {
        try {
            val o = JSONObject()
            putNum(o, "min", min); putNum(o, "max", max)
            val u = mapDurationUnit(unit)
            if (!u.isNullOrEmpty()) o.put("units", u)
            if (o.length() > 0) parent.put(key, o)
        } catch (ignored: Exception) {}
    }

    /**
     * All three arrays are always present, even if empty. Rows are labelled "name — note", and
     * only the exact risk values "위험" and "주의" go to dangerous and unsafe; any other or missing
     * risk counts as uncertain.
     */
    fun interactions(interactions: List<CargoRow>?): JSONObject {
        val root = JSONObject()
        val unsafe = JSONArray()
        val uncertain = JSONArray()
        val dangerous = JSONArray()
        if (interactions != null) {
            try {
                for (r in interactions) {
                    val name = clean(f(r, "interacts_with"))
                    if (name.isNullOrEmpty()) continue
                    val ipt = clean(f(r, "note"))
                    val label = if (!ipt.isNullOrEmpty()) "$name — $ipt" else name
                    when (f(r, "risk")) {
                        "위험" -> dangerous.put(label)
                        "주의" -> unsafe.put(label)
                        else -> uncertain.put(label)
                    }
                }
            } catch (ignored: Exception) {}
        }
        try {
            root.put("dangerous", dangerous)
            root.put("unsafe", unsafe)
            root.put("uncertain", uncertain)
        } catch (ignored: Exception) {}
        return root
    }

    fun categories(row: CargoRow): JSONArray {
        // Psychoactive class, group and chemical class are joined with commas, so one split below
        // covers all three columns.
        val raw = join(join(f(row, "class_psychoactive"), f(row, "class_group")), f(row, "class_chemical"))
        val out = ArrayList<String>()
        val seen = HashSet<String>()
        if (raw != null) {
            // Parentheses also split, so "해리성 마취제 (NMDA)" gives the tokens "해리성 마취제" and "NMDA",
            // and only the first one maps, to dissociative.
            for (tk in raw.split("[,·/|()]".toRegex())) {
                val tk2 = tk.trim(); if (tk2.isEmpty()) continue
                val direct = tk2.lowercase(Locale.ROOT).replace(' ', '-')
                // The seen set keeps each key once and in first-found order, whether it came from
                // a direct match or a keyword.
                if (direct in APP_CATEGORIES && seen.add(direct)) { out.add(direct); continue }
                // Keyword checks stop at the first match, so a token containing both 벤조 and 진정
                // becomes benzodiazepine only.
                val k = when {
                    tk2.contains("해리") || tk2.contains("디소시") -> "dissociative"
                    tk2.contains("벤조") -> "benzodiazepine"
                    tk2.contains("섬망") || tk2.contains("델리리") -> "deliriant"
                    tk2.contains("오피오") || tk2.contains("마약성") -> "opioid"
                    tk2.contains("환각") || tk2.contains("사이키") -> "psychedelic"
                    tk2.contains("엔택토") || tk2.contains("공감") -> "entactogen"
                    tk2.contains("카나비") || tk2.contains("대마") -> "cannabinoid"
                    tk2.contains("항우울") -> "antidepressant"
                    tk2.contains("항정신") -> "antipsychotic"
                    tk2.contains("바르비") -> "barbiturate"
                    tk2.contains("최면") || tk2.contains("수면") -> "hypnotic"
                    tk2.contains("누트로") || tk2.contains("인지") -> "nootropic"
                    tk2.contains("가바펜티노이드") || tk2.contains("억제") || tk2.contains("진정") -> "depressant"
                    tk2.contains("자극") || tk2.contains("흥분") -> "stimulant"
                    else -> null
                }
                if (k != null && seen.add(k)) out.add(k)
            }
        }
        // A row with no recognised class still gets ["common"], so the array is never empty.
        if (out.isEmpty()) out.add("common")
        return JSONArray().also { arr -> out.forEach { arr.put(it) } }
    }

    /**
     * Categories of every listed ingredient known to subByName are merged in order without
     * duplicates. Names absent from the map contribute nothing.
     */
    fun productCategories(comps: JSONArray, subByName: HashMap<String, CargoRow>, rx: String?): JSONArray {
        val cats = LinkedHashSet<String>()
        for (i in 0 until comps.length()) {
            val nm = comps.optString(i, "")
            if (nm.isEmpty()) continue
            subByName[nm]?.let { sr ->
                val a = categories(sr)
                for (j in 0 until a.length()) { val v = a.optString(j, ""); if (v.isNotEmpty()) cats.add(v) }
            }
        }
        // Rx status text containing 일반 adds otc and text containing 전문 adds prescription; a value
        // containing both adds both.
        if (!rx.isNullOrEmpty()) { if (rx.contains("일반")) cats.add("otc"); if (rx.contains("전문")) cats.add("prescription") }
        if (cats.isEmpty()) cats.add("common")
        return JSONArray().also { arr -> cats.forEach { arr.put(it) } }
    }

    /**
     * Each route row adds up to two bullet lines, "· route: notes" and "· route 잔향: after
     * effects", and the prefix is left out when the route is missing. The result is trimmed, so it
     * is "" when nothing applies.
     */
    fun dosageExtras(routes: List<CargoRow>?): String {
        val sb = StringBuilder()
        try {
            if (routes != null) for (r in routes) {
                val route = clean(f(r, "route")); val note = clean(f(r, "notes")); val af = clean(f(r, "after_effects"))
                if (!note.isNullOrEmpty()) sb.append("· ").append(route?.plus(": ") ?: "").append(note).append('\n')
                if (!af.isNullOrEmpty()) sb.append("· ").append(route?.plus(" 잔향: ") ?: "").append(af).append('\n')
            }
        } catch (ignored: Exception) {}
        return sb.toString().trim()
    }

    /**
     * Always ends with a review block. The AI and review labels are normalised, and the reviewer
     * and date appear in parentheses only when a reviewer is present.
     */
    fun summaryWithReview(row: CargoRow): String {
        val summary = clean(f(row, "summary"))
        val aiGen = f(row, "ai_generated")
        val status = f(row, "review_status")
        val reviewer = f(row, "reviewer")
        val reviewDate = f(row, "review_date")
        val sb = StringBuilder()
        if (!summary.isNullOrEmpty()) sb.append(summary).append('\n')
        val cls = join(join(f(row, "class_psychoactive"), f(row, "class_group")), f(row, "class_chemical"))
        if (!cls.isNullOrEmpty()) sb.append("\n분류: ").append(clean(cls))
        val withdrawal = clean(f(row, "withdrawal"))
        if (!withdrawal.isNullOrEmpty()) sb.append("\n금단: ").append(withdrawal)
        val legal = clean(f(row, "legal_status"))
        if (!legal.isNullOrEmpty()) sb.append("\n법적 지위: ").append(legal)
        sb.append("\n\n── menhera.network 검토 정보 ──\nAI 작성: ")
        // "미사용" contains "사용" but is excluded from the first branch, so it reaches the "아님"
        // branch. Unrecognised values are shown as written, and a missing value shows "미표기".
        val aiLabel = if (!aiGen.isNullOrEmpty()) {
            val v = aiGen.trim().lowercase(Locale.ROOT)
            when {
                v == "yes" || v == "true" || v.contains("예") || (v.contains("사용") && !v.contains("미사용")) ||
                    v.contains("1") || v.contains("ai") -> "AI 사용"
                v == "no" || v == "false" || v.contains("아니") || v.contains("미사용") || v == "0" -> "아님"
                else -> aiGen.trim()
            }
        } else "미표기"
        sb.append(aiLabel)
        sb.append("\n사람 검토: ")
        var statusLabel = "미검토"
        if (!status.isNullOrEmpty()) {
            val v = status.trim()
            // Pending markers are tested first, so "미검토" stays unreviewed even though it contains
            // "검토"; other recognised words become "검토 완료", and anything else is shown as written.
            if (!v.contains("미검토") && !v.contains("대기") && !v.contains("pending") && !v.contains("unreview")) {
                statusLabel = if (v.contains("검토") || v.contains("승인") || v.contains("완료") ||
                    v.contains("approv") || v.contains("review")) "검토 완료" else v
            }
        }
        sb.append(statusLabel)
        if (!reviewer.isNullOrEmpty()) {
            sb.append(" (").append(clean(reviewer))
            if (!reviewDate.isNullOrEmpty()) sb.append(", ").append(clean(reviewDate))
            sb.append(')')
        }
        sb.append("\n※ menhera.network 자료는 정식 데이터가 아니므로 검증·참고용으로 사용하세요.")
        return sb.toString().trim()
    }

    // 'x/y'처럼 한 칸에 두 함량이 적힌 경우를 찾는다.
    internal fun isMultiStrength(strengthsStr: String?): Boolean {
        // "10/325mg" is multi-strength and "500mg" is not; null or empty text is never
        // multi-strength.
        if (strengthsStr.isNullOrEmpty()) return false
        return Pattern.compile("[0-9]+(?:[.,][0-9]+)?\\s*/\\s*[0-9]+(?:[.,][0-9]+)?")
            .matcher(strengthsStr).find()
    }

    internal fun pillUnit(form: String?): String? {
        val f = form?.trim().orEmpty()
        return when {
            // Syrup is tested first and counted in 포. Liquids, injections, eye and nasal drops,
            // creams, gels, sprays and inhalants return null, which means no conversion, so
            // capsules and tablets are checked only afterwards.
            f.contains("시럽") -> "포"
            // 액제·현탁제·주사제·외용제 등은 낱개 환산을 하지 않는다.
            f.contains("현탁") || f.contains("액") || f.contains("주") ||
                f.contains("점안") || f.contains("점비") || f.contains("크림") ||
                f.contains("겔") || f.contains("스프레이") || f.contains("흡입") -> null
            f.contains("캡슐") || f.contains("캅셀") -> "캡슐"
            f.contains("정") || f.contains("환") || f.contains("편") -> "정"
            else -> "알"
        }
    }

    /**
     * Commas are removed and every character other than a digit or dot is dropped, so "1,000 mg"
     * gives 1000.0. Unparseable or null text gives 0.0, which callers treat as no strength.
     */
    internal fun parseNum(s: String?): Double {
        if (s != null) {
            val digits = Pattern.compile("[^0-9.]").matcher(s.replace(",", "")).replaceAll("")
            val d = digits.toDoubleOrNull()
            if (d != null) return d
        }
        return 0.0
    }

    fun toUnitDoses(o: JSONObject, comps: List<CargoRow>?, form: String?, summary: String?) {
        try {
            // Each early return leaves the doses untouched. This happens for a non-countable form,
            // a multi-strength value anywhere in the summary, a multi-strength or syrup mL base, a
            // missing strength, or no roas.
            val unit = pillUnit(form) ?: return
            val allStrengths = MenheraSummaryParser.strengths(summary)
            // One combination strength anywhere in the summary stops the whole conversion, because
            // a single per-unit amount would be ambiguous.
            for (v in allStrengths.values) if (isMultiStrength(v)) return
            var perUnit = 0.0
            // 대표 함량은 주성분 행에서 읽는다.
            val base = comps?.firstOrNull {
                val role = clean(f(it, "role"))
                role != null && (role.contains("주성분") || role.contains("유효") || role.contains("메인"))
            }
            if (base != null) {
                var strengthStr = clean(f(base, "strengths"))
                if (strengthStr.isNullOrEmpty()) strengthStr = clean(f(base, "strength_value"))
                // 복합 함량이거나 시럽의 mL 농도면 환산하지 않는다.
                if (isMultiStrength(strengthStr) || (form != null && form.contains("시럽") && strengthStr != null &&
                        (strengthStr.contains("mL") || strengthStr.contains("ml")))
                ) return
                // The numeric strength_value column is preferred, and the strengths text is parsed
                // only when that column yields nothing.
                perUnit = parseNum(f(base, "strength_value"))
                if (perUnit <= 0.0) perUnit = parseNum(strengthStr)
            }
            if (perUnit <= 0.0) return
            val routes = o.optJSONArray("roas") ?: return
            val keys = arrayOf("lightMin", "lightMax", "commonMin", "commonMax",
                "strongMin", "strongMax", "heavyMin", "heavyMax")
            for (i in 0 until routes.length()) {
                val ro = routes.optJSONObject(i) ?: continue
                val dose = ro.optJSONObject("dose") ?: continue
                dose.put("units", unit)
                for (k in keys) {
                    if (!dose.has(k)) continue
                    val g = dose.optDouble(k, Double.NaN)
                    if (g.isNaN()) continue
                    // Each dose is divided by the per-unit strength and rounded to one decimal: 20
                    // with 10 per tablet gives 2.0, and 7.5 gives 0.8. The units key is set to the
                    // unit name, such as 정.
                    dose.put(k, Math.round(g / perUnit * 10.0) / 10.0)
                }
            }
        } catch (ignored: Throwable) {}
    }

    // ───────────────────────── helpers ─────────────────────────
    fun appendInfo(sb: StringBuilder, sub: String?, label: String, value: String?) {
        // Produces lines such as "- 이상반응: 성분 - 두통". Nothing is written for an empty value, and the
        // substance prefix is left out when the name is missing.
        if (!value.isNullOrEmpty()) {
            sb.append("- ").append(label).append(": ")
                .apply { if (!sub.isNullOrEmpty()) append(sub).append(" - ") }
                .append(value).append('\n')
        }
    }

    /**
     * Unlike categories, this split does not include parentheses. Blank parts and repeats are
     * dropped while the first-seen order is kept.
     */
    fun splitList(s: String?): JSONArray {
        val out = ArrayList<String>()
        if (!s.isNullOrBlank()) {
            val seen = HashSet<String>()
            for (tk in s.split("[,·/|]".toRegex())) {
                val t = tk.trim()
                if (t.isNotEmpty() && seen.add(t)) out.add(t)
            }
        }
        return JSONArray().also { arr -> out.forEach { arr.put(it) } }
    }

    // 행의 필드를 읽는다. "null" 문자열은 null로 보고, 나머지는 다듬어 디코딩한다.
    fun f(r: CargoRow?, fieldName: String): String? {
        // A null row, a missing field or the literal text "null" all give null. Any other value is
        // trimmed before it is passed to MenheraApi.decode.
        val v = MenheraApi.field(r ?: return null, fieldName)
        return if (v == null || "null" == v) null else MenheraApi.decode(v.trim())
    }

    fun appendRemark(sb: StringBuilder, v: String?) {
        if (!v.isNullOrEmpty()) { if (sb.isNotEmpty()) sb.append(" · "); sb.append(v) }
    }

    /**
     * URLEncoder writes spaces as "+", which is replaced with %20 for use in a path. If encoding
     * throws, the raw name is returned.
     */
    fun encodePath(name: String): String =
        try { URLEncoder.encode(name, "UTF-8").replace("+", "%20") } catch (e: Exception) { name }

    /**
     * Groups rows by their owner field so that buildProduct can look up routes and interactions by
     * name. Rows without an owner are skipped, and the pair's second value is not read.
     */
    fun groupBy(pair: Pair<MutableList<CargoRow?>?, String?>): HashMap<String, MutableList<CargoRow>> {
        val map = HashMap<String, MutableList<CargoRow>>()
        val rows = pair.first as ArrayList<CargoRow>
        for (r in rows) {
            val k = f(r, "owner") ?: continue
            map.getOrPut(k) { ArrayList() }.add(r)
        }
        return map
    }

    /**
     * Mutable result holder that starts with empty arrays, a count of zero and no note or error.
     */
    class SyncResult {
        var items: JSONArray = JSONArray()
        var review: JSONArray = JSONArray()
        var count: Int = 0
        var note: String? = null
        var error: String? = null
    }
}
