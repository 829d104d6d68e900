/*
 * Builds a MenheraMapper.SyncResult from several Cargo tables queried on the IO dispatcher with
 * the given token. Substance and product rows are indexed by trimmed name_ko, and review columns
 * are merged into substance rows. Route, interaction and ingredient rows are grouped by owner or
 * product. MenheraMapper then turns each row into a JSON item and collects review entries for
 * them. existingNames is compared in lowercase, the form loadExistingSubstances produces. Any
 * query failure or exception comes back in SyncResult.error instead of items.
 */
package com.cybenex.kjournal.feature.menhera

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

@Suppress("UNCHECKED_CAST")
internal suspend fun loadSyncResult(
    context: Context,
    fresh: FreshToken,
    existingNames: Set<String>?
): MenheraMapper.SyncResult = withContext(Dispatchers.IO) {
    val token = fresh.token
    // Substance objects are added first and product objects after them; the review pass further
    // down walks this array by index.
    val items = JSONArray()
    try {
        // Each cargoQuery result is a pair: first holds the rows and second holds an error string,
        // or null on success; 500 is the row limit passed for this table.
        var sub = MenheraApi.cargoQuery(token, "substances",
            "name_ko,name_en,class_psychoactive,class_chemical,class_group,summary,effects_summary," +
            "tolerance,tolerance_half,tolerance_baseline,addiction,withdrawal,lethal_dose," +
            "legal_status,hazards,dosage_summary,harm_reduction,pw_url,review_status,ai_generated,reviewer,review_date",
            null, 500)
        // Retry without the review columns when the full query fails
        if (sub.second != null) {
            sub = MenheraApi.cargoQuery(token, "substances",
                "name_ko,name_en,class_psychoactive,class_chemical,class_group,summary,effects_summary," +
                "tolerance,tolerance_half,tolerance_baseline,addiction,withdrawal,lethal_dose," +
                "legal_status,hazards,dosage_summary,harm_reduction,pw_url,review_status",
                null, 500)
        }
        // A non-null second is treated as the query's error, and first is cast as its
        // rows.
        val subRows = sub.first as ArrayList<MenheraApi.CargoRow>
        val subErr = sub.second
        if (subErr != null) {
            val result = MenheraMapper.SyncResult()
            result.error = "substances 조회 실패: $subErr"
            return@withContext result
        }

        // Review columns are queried again on their own, so review data can still be merged when
        // the fallback query above left them out.
        val subCat = MenheraApi.cargoQuery(token, "substances",
            "name_ko,ai_generated,review_status,reviewer,review_date", null, 500)
        val catByKey = HashMap<String, MenheraApi.CargoRow>()
        val catRows = subCat.first as ArrayList<MenheraApi.CargoRow>
        for (r in catRows) {
            val k = MenheraMapper.f(r, "name_ko")
            // Keys are trimmed; if two rows share a name_ko, the later row replaces the earlier
            // one.
            if (k != null) catByKey[k.trim()] = r
        }
        // Fill review fields missing from the substance rows
        for (r in subRows) {
            val k = MenheraMapper.f(r, "name_ko") ?: continue
            val c = catByKey[k.trim()] ?: continue
            // Only keys absent from the substance row are copied, so values the main query
            // returned are kept; the rows are changed in place, and buildSubstance sees the merged
            // fields.
            for ((ck, cv) in c.fields) if (!r.fields.containsKey(ck)) r.fields[ck] = cv
        }

        val catErr = subCat.second
        // For example, 12 review rows and the error "timeout" give "검토 정보 12건 (오류: timeout)".
        var note = "검토 정보 ${catRows.size}건" + (catErr?.let { " (오류: $it)" } ?: "")

        val routes = MenheraApi.cargoQuery(token, "route_dosage",
            "owner,owner_type,route,route_key,dose_threshold,dose_light_min,dose_light_max," +
            "dose_common_min,dose_common_max,dose_strong_min,dose_strong_max,dose_heavy_min,dose_heavy_max," +
            "dose_units,onset_min,onset_max,onset_units,comeup_min,comeup_max,comeup_units," +
            "peak_min,peak_max,peak_units,offset_min,offset_max,offset_units," +
            "total_min,total_max,total_units,after_effects,notes",
            null, 500)
        val interactions = MenheraApi.cargoQuery(token, "interactions",
            "owner,owner_type,interacts_with,risk,note", null, 500)
        val products = MenheraApi.cargoQuery(token, "products",
            "name_ko,name_en,manufacturer,dosage_form,route,initial_dose,country,rx_status," +
            "controlled_schedule,source_url,summary,ai_generated,review_status,reviewer,review_date",
            null, 500)
        // Ingredients use a row limit of 1000, while the other tables use 500.
        val ingredients = MenheraApi.cargoQuery(token, "ingredients",
            "product,substance,substance_en,role,strengths,strength_value,strength_unit,pharm_class," +
            "duration,tmax,half_life,adverse_effects,overdose_risks,dependence_risk",
            null, 1000)

        if (subRows.isEmpty()) {
            // Report the first query error, if any
            var firstError: String? = null
            // The checked errors are, in order: substances, routes, interactions, products and
            // ingredients; the review-only query is not included. When none has a non-empty error,
            // the fixed empty-data message is used.
            for (q in arrayOf(sub, routes, interactions, products, ingredients)) {
                val err = q.second
                if (err != null && err.isNotEmpty()) {
                    firstError = err
                    break
                }
            }
            val result = MenheraMapper.SyncResult()
            result.error = firstError ?: "성분 데이터가 비어 있습니다."
            return@withContext result
        }

        val subByName = HashMap<String, MenheraApi.CargoRow>()
        for (r in subRows) {
            val k = MenheraMapper.f(r, "name_ko")
            if (k != null) subByName[k.trim()] = r
        }
        val prodByName = HashMap<String, MenheraApi.CargoRow>()
        val prodRows = products.first as ArrayList<MenheraApi.CargoRow>
        for (r in prodRows) {
            val k = MenheraMapper.f(r, "name_ko")
            if (k != null) prodByName[k.trim()] = r
        }
        // These groups are looked up below by the untrimmed name_ko of each substance.
        val routesByOwner = MenheraMapper.groupBy(routes)
        val interactionsByOwner = MenheraMapper.groupBy(interactions)
        val ingByProduct = HashMap<String, MutableList<MenheraApi.CargoRow>>()
        // Ingredient rows without a product value are dropped; the rest are keyed by the untrimmed
        // product string and looked up by the product's untrimmed name_ko.
        for (r in ingredients.first as ArrayList<MenheraApi.CargoRow>) {
            val p = MenheraMapper.f(r, "product") ?: continue
            ingByProduct.getOrPut(p) { ArrayList() }.add(r)
        }

        for (row in subRows) {
            val name = MenheraMapper.f(row, "name_ko") ?: continue
            val group = MenheraMapper.f(row, "class_group")
            // Rows whose class_group contains 부가성분 are skipped. Rows already in existingNames are
            // also skipped, by English or Korean name; for example, name_en "Caffeine" with
            // "caffeine" in the set is skipped.
            if (group != null && group.contains("부가성분")) continue
            if (existingNames != null) {
                val en = MenheraMapper.f(row, "name_en")
                if (en != null && existingNames.contains(en.lowercase())) continue
                if (existingNames.contains(name.lowercase())) continue
            }
            val obj = MenheraMapper.buildSubstance(row, routesByOwner[name], interactionsByOwner[name])
            // A null from buildSubstance leaves the row out of the result.
            if (obj != null) items.put(obj)
        }

        for (row in prodRows) {
            val name = MenheraMapper.f(row, "name_ko") ?: continue
            // Products are not filtered by class_group or existingNames, and they receive the full
            // lookup maps as well as their own ingredient rows.
            val obj = MenheraMapper.buildProduct(row, ingByProduct[name], subByName, routesByOwner, interactionsByOwner)
            if (obj != null) items.put(obj)
        }

        // The review list starts with one entry for each review row whose trimmed name_ko is
        // non-empty.
        val mainReviews = JSONArray()
        for (r in catRows) {
            val k = MenheraMapper.f(r, "name_ko")
            if (k != null && k.trim().isNotEmpty()) mainReviews.put(MenheraMapper.reviewEntry(r, k.trim()))
        }
        // Products use their own review data, otherwise that of their main substance
        for (i in 0 until items.length()) {
            val obj = items.optJSONObject(i) ?: continue
            val name = obj.optString("name", "")
            val main = obj.optString("_main", "")
            if (name.isEmpty()) continue
            val prod = prodByName[name.trim()]
            // When the item's name matches a product row that has ai_generated or review_status,
            // that row supplies the review. Otherwise the review row of _main is used, filed under
            // the item's name; for example, item "X" with _main "Y" records Y's review as X.
            if (prod != null && (MenheraMapper.f(prod, "ai_generated") != null
                    || MenheraMapper.f(prod, "review_status") != null)) {
                mainReviews.put(MenheraMapper.reviewEntry(prod, name))
            } else if (main.isNotEmpty()) {
                val rev = catByKey[main.trim()]
                if (rev != null) mainReviews.put(MenheraMapper.reviewEntry(rev, name))
            }
        }
        // The helper key _main is removed only here, after the review pass has used it.
        for (i in 0 until items.length()) {
            items.optJSONObject(i)?.remove("_main")
        }
        for (i in 0 until items.length()) {
            val obj = items.optJSONObject(i)
            if (obj != null && obj.has("_main")) {
                val main = obj.optString("_main", "")
                note = note + " mainProbe[" + main + " inRev=" + catByKey.containsKey(main.trim()) +
                    " keys=" + catByKey.size + "]"
                break
            }
        }

        // count is the number of items left after filtering and null results.
        val result = MenheraMapper.SyncResult()
        result.items = items
        result.count = items.length()
        result.note = note
        result.review = mainReviews
        result
    } catch (e: Exception) {
        // Any exception, including a failed cast of a query's rows, becomes the error with its
        // message, which may be null.
        val result = MenheraMapper.SyncResult()
        result.error = e.message
        result
    }
}
