/*
 * Holds an immutable summary of journal data for a paired watch and converts it to and from a
 * Wearable DataMap. Three constructors chain toward the full one, and each fills the fields it
 * omits with empty lists, empty arrays or zero. The full constructor also swaps null lists and
 * arrays for empty ones. toDataMap writes every field plus a schema key, turning int arrays into
 * Integer lists and each nested Recent, Active or Tolerance item into its own DataMap. fromDataMap
 * reverses this and defaults any missing key, while weekTotal and minutesSinceLast derive values
 * from the stored fields.
 */
package com.cybenex.kjournal.wear;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 同步到手表的汇总快照：最新使用 + 今日/总计 + 体验状态等。 */
public final class WearSnapshot {

  public final long updatedAt;

  public final String lastSubstance;
  public final String lastDose;
  public final String lastUnit;
  public final String lastRoute;
  /**
   * Same millisecond scale as the nowMillis passed to minutesSinceLast; zero or below means there
   * is no last entry.
   */
  public final long lastTime;

  public final int todayCount;

  public final int streakDays;

  public final int totalIngestions;
  public final int totalExperiences;

  public final String appVersion;

  public final int peakPercent;
  public final String peakSubstance;

  /**
   * Never null after construction, and stored as passed without a copy, so later changes to the
   * caller's list show up here too.
   */
  public final List<Recent> recent;
  public final List<Active> active;

  /**
   * Its length is not checked against weekLabels; the two arrays are stored and sent
   * independently.
   */
  public final int[] weekCounts;
  public final String[] weekLabels;

  public final int[] monthCounts;
  /**
   * Passed in separately and not computed from monthCounts, unlike weekTotal, which sums
   * weekCounts on each call.
   */
  public final int monthTotal;

  public final List<Tolerance> tolerance;

  public WearSnapshot(
      long updatedAt,
      String lastSubstance,
      String lastDose,
      String lastUnit,
      String lastRoute,
      long lastTime,
      int todayCount,
      int streakDays,
      int totalIngestions,
      int totalExperiences,
      String appVersion,
      int peakPercent,
      String peakSubstance) {
    // Leaves recent, active and both week arrays empty; through the next constructor, the month
    // fields and tolerance end up empty or zero as well.
    this(
        updatedAt,
        lastSubstance,
        lastDose,
        lastUnit,
        lastRoute,
        lastTime,
        todayCount,
        streakDays,
        totalIngestions,
        totalExperiences,
        appVersion,
        peakPercent,
        peakSubstance,
        Collections.<Recent>emptyList(),
        Collections.<Active>emptyList(),
        new int[0],
        new String[0]);
  }

  public WearSnapshot(
      long updatedAt,
      String lastSubstance,
      String lastDose,
      String lastUnit,
      String lastRoute,
      long lastTime,
      int todayCount,
      int streakDays,
      int totalIngestions,
      int totalExperiences,
      String appVersion,
      int peakPercent,
      String peakSubstance,
      List<Recent> recent,
      List<Active> active,
      int[] weekCounts,
      String[] weekLabels) {
    // Sets monthCounts to an empty array, monthTotal to 0 and tolerance to an empty list.
    this(
        updatedAt,
        lastSubstance,
        lastDose,
        lastUnit,
        lastRoute,
        lastTime,
        todayCount,
        streakDays,
        totalIngestions,
        totalExperiences,
        appVersion,
        peakPercent,
        peakSubstance,
        recent,
        active,
        weekCounts,
        weekLabels,
        new int[0],
        0,
        Collections.<Tolerance>emptyList());
  }

  public WearSnapshot(
      long updatedAt,
      String lastSubstance,
      String lastDose,
      String lastUnit,
      String lastRoute,
      long lastTime,
      int todayCount,
      int streakDays,
      int totalIngestions,
      int totalExperiences,
      String appVersion,
      int peakPercent,
      String peakSubstance,
      List<Recent> recent,
      List<Active> active,
      int[] weekCounts,
      String[] weekLabels,
      int[] monthCounts,
      int monthTotal,
      List<Tolerance> tolerance) {
    // String fields are stored as given and may be null here; toDataMap writes a null string as an
    // empty one.
    this.updatedAt = updatedAt;
    this.lastSubstance = lastSubstance;
    this.lastDose = lastDose;
    this.lastUnit = lastUnit;
    this.lastRoute = lastRoute;
    this.lastTime = lastTime;
    this.todayCount = todayCount;
    this.streakDays = streakDays;
    this.totalIngestions = totalIngestions;
    this.totalExperiences = totalExperiences;
    this.appVersion = appVersion;
    this.peakPercent = peakPercent;
    this.peakSubstance = peakSubstance;
    // Null lists and arrays become empty ones, so toDataMap and weekTotal can loop over them
    // without null checks.
    this.recent = recent != null ? recent : Collections.<Recent>emptyList();
    this.active = active != null ? active : Collections.<Active>emptyList();
    this.weekCounts = weekCounts != null ? weekCounts : new int[0];
    this.weekLabels = weekLabels != null ? weekLabels : new String[0];
    this.monthCounts = monthCounts != null ? monthCounts : new int[0];
    this.monthTotal = monthTotal;
    this.tolerance = tolerance != null ? tolerance : Collections.<Tolerance>emptyList();
  }

  public static WearSnapshot empty() {
    // Every number is zero and every string empty, so hasLastIngestion returns false and
    // minutesSinceLast returns -1.
    return new WearSnapshot(0L, "", "", "", "", 0L, 0, 0, 0, 0, "", 0, "");
  }

  /** 是否有可用的"最新记录"。 */
  public boolean hasLastIngestion() {
    // Needs both a positive time and a non-empty substance, so a time with a blank name still
    // counts as no entry.
    return lastTime > 0 && lastSubstance != null && lastSubstance.length() > 0;
  }

  /** 距上次使用已过的整分钟；没有记录返回 -1。 */
  public long minutesSinceLast(long nowMillis) {
    // Only the time is checked here, so a positive time with an empty substance still yields a
    // minute count.
    if (lastTime <= 0) return -1;
    // Example: lastTime 1,000 and nowMillis 150,000 give a diff of 149,000, and integer division
    // yields 2 whole minutes.
    long diff = nowMillis - lastTime;
    // A nowMillis earlier than lastTime is clamped to zero minutes instead of giving a negative
    // count.
    if (diff < 0) diff = 0;
    return diff / 60_000L;
  }

  public DataMap toDataMap() {
    // A new DataMap is built on each call, so callers never share one instance.
    DataMap map = new DataMap();
    // The schema key is written as 4 on every call; fromDataMap does not read it.
    map.putInt("schema", 4);
    map.putLong("updatedAt", updatedAt);
    map.putString("lastSubstance", lastSubstance != null ? lastSubstance : "");
    map.putString("lastDose", lastDose != null ? lastDose : "");
    map.putString("lastUnit", lastUnit != null ? lastUnit : "");
    map.putString("lastRoute", lastRoute != null ? lastRoute : "");
    map.putLong("lastTime", lastTime);
    map.putInt("todayCount", todayCount);
    map.putInt("streakDays", streakDays);
    map.putInt("totalIngestions", totalIngestions);
    map.putInt("totalExperiences", totalExperiences);
    map.putString("appVersion", appVersion != null ? appVersion : "");
    map.putInt("peakPercent", peakPercent);
    map.putString("peakSubstance", peakSubstance != null ? peakSubstance : "");
    // Each Recent becomes its own DataMap, and the list is presized to the item count.
    ArrayList<DataMap> recentMaps = new ArrayList<>(recent.size());
    for (Recent r : recent) recentMaps.add(r.toDataMap());
    map.putDataMapArrayList("recent", recentMaps);
    ArrayList<DataMap> activeMaps = new ArrayList<>(active.size());
    for (Active a : active) activeMaps.add(a.toDataMap());
    map.putDataMapArrayList("active", activeMaps);
    // DataMap stores integer lists as ArrayList<Integer>, so each int is boxed here and unboxed
    // again in fromDataMap.
    ArrayList<Integer> weekInts = new ArrayList<>(weekCounts.length);
    for (int c : weekCounts) weekInts.add(c);
    map.putIntegerArrayList("weekCounts", weekInts);
    // weekLabels is never null after construction, so the array is written directly.
    map.putStringArray("weekLabels", weekLabels);
    ArrayList<Integer> monthInts = new ArrayList<>(monthCounts.length);
    for (int c : monthCounts) monthInts.add(c);
    map.putIntegerArrayList("monthCounts", monthInts);
    map.putInt("monthTotal", monthTotal);
    ArrayList<DataMap> toleranceMaps = new ArrayList<>(tolerance.size());
    for (Tolerance tol : tolerance) toleranceMaps.add(tol.toDataMap());
    map.putDataMapArrayList("tolerance", toleranceMaps);
    return map;
  }

  /** 从 DataMap 解析快照；缺失的字段取默认值。 */
  public static WearSnapshot fromDataMap(DataMap map) {
    // A null map yields null rather than an empty snapshot; empty() gives the latter.
    if (map == null) return null;
    ArrayList<Recent> recent = new ArrayList<>();
    ArrayList<DataMap> recentMaps = map.getDataMapArrayList("recent");
    if (recentMaps != null) {
      for (DataMap m : recentMaps) {
        Recent item = Recent.fromDataMap(m);
        // The nested readers return null only for a null entry, which is dropped instead of added.
        if (item != null) recent.add(item);
      }
    }
    ArrayList<Active> active = new ArrayList<>();
    ArrayList<DataMap> activeMaps = map.getDataMapArrayList("active");
    if (activeMaps != null) {
      for (DataMap m : activeMaps) {
        Active item = Active.fromDataMap(m);
        if (item != null) active.add(item);
      }
    }
    // A value of another type reads as null, which the constructor turns into an empty array.
    ArrayList<Integer> weekInts = map.getIntegerArrayList("weekCounts");
    int[] weekCounts = null;
    if (weekInts != null) {
      weekCounts = new int[weekInts.size()];
      // Elements are unboxed one by one, so the list must not contain null entries.
      for (int i = 0; i < weekInts.size(); i++) weekCounts[i] = weekInts.get(i);
    }
    // A missing key gives null here, which the constructor replaces with an empty array.
    String[] weekLabels = map.getStringArray("weekLabels");
    ArrayList<Integer> monthInts = map.getIntegerArrayList("monthCounts");
    int[] monthCounts = null;
    if (monthInts != null) {
      monthCounts = new int[monthInts.size()];
      for (int i = 0; i < monthInts.size(); i++) monthCounts[i] = monthInts.get(i);
    }
    ArrayList<Tolerance> tolerance = new ArrayList<>();
    ArrayList<DataMap> toleranceMaps = map.getDataMapArrayList("tolerance");
    if (toleranceMaps != null) {
      for (DataMap m : toleranceMaps) {
        Tolerance t = Tolerance.fromDataMap(m);
        if (t != null) tolerance.add(t);
      }
    }
    // getString without a default returns null for a missing key, so orEmpty makes every top-level
    // string non-null. Numeric keys fall back to zero through their explicit defaults.
    return new WearSnapshot(
        map.getLong("updatedAt", 0L),
        orEmpty(map.getString("lastSubstance")),
        orEmpty(map.getString("lastDose")),
        orEmpty(map.getString("lastUnit")),
        orEmpty(map.getString("lastRoute")),
        map.getLong("lastTime", 0L),
        map.getInt("todayCount", 0),
        map.getInt("streakDays", 0),
        map.getInt("totalIngestions", 0),
        map.getInt("totalExperiences", 0),
        orEmpty(map.getString("appVersion")),
        map.getInt("peakPercent", 0),
        orEmpty(map.getString("peakSubstance")),
        recent,
        active,
        weekCounts,
        weekLabels,
        monthCounts,
        map.getInt("monthTotal", 0),
        tolerance);
  }

  /**
   * Also used by the nested classes' readers to turn null strings into empty ones.
   */
  private static String orEmpty(String s) {
    return s != null ? s : "";
  }

  /** 最近的一条使用记录。 */
  public static final class Recent {
    /**
     * The constructor replaces null strings with empty ones, so all four text fields are non-null.
     */
    public final String substance;
    public final String dose;
    public final String unit;
    public final String route;
    public final long time;
    /**
     * Read as 0xFFFFFFFF when the DataMap has no color key.
     */
    public final int color;

    public Recent(
        String substance, String dose, String unit, String route, long time, int color) {
      this.substance = substance != null ? substance : "";
      this.dose = dose != null ? dose : "";
      this.unit = unit != null ? unit : "";
      this.route = route != null ? route : "";
      this.time = time;
      this.color = color;
    }

    public static Recent fromDataMap(DataMap map) {
      if (map == null) return null;
      return new Recent(
          orEmpty(map.getString("substance")),
          orEmpty(map.getString("dose")),
          orEmpty(map.getString("unit")),
          orEmpty(map.getString("route")),
          map.getLong("time", 0L),
          map.getInt("color", 0xFFFFFFFF));
    }

    /**
     * Fields are non-null after construction, so each is written without a null check.
     */
    public DataMap toDataMap() {
      DataMap m = new DataMap();
      m.putString("substance", substance);
      m.putString("dose", dose);
      m.putString("unit", unit);
      m.putString("route", route);
      m.putLong("time", time);
      m.putInt("color", color);
      return m;
    }
  }

  /** 当前体验状态。 */
  public static final class Active {
    public final String substance;
    public final int percent;
    public final String text;
    public final int color;

    /**
     * Parameter order is substance, text, percent, color, which differs from the field order;
     * fromDataMap passes its values in this order.
     */
    public Active(String substance, String text, int percent, int color) {
      this.substance = substance != null ? substance : "";
      this.text = text != null ? text : "";
      this.percent = percent;
      this.color = color;
    }

    public static Active fromDataMap(DataMap map) {
      if (map == null) return null;
      return new Active(
          orEmpty(map.getString("substance")),
          orEmpty(map.getString("text")),
          map.getInt("percent", 0),
          map.getInt("color", 0xFFFFFFFF));
    }

    public DataMap toDataMap() {
      DataMap m = new DataMap();
      m.putString("substance", substance);
      m.putString("text", text);
      m.putInt("percent", percent);
      m.putInt("color", color);
      return m;
    }
  }

  /** 耐受状态条目。 */
  public static final class Tolerance {
    public final String substance;
    public final int percent;
    public final int hoursLeft;
    public final String state;
    public final int color;

    /**
     * Takes state before the numbers (substance, state, percent, hoursLeft, color); fromDataMap
     * reads a missing percent or hoursLeft as 0.
     */
    public Tolerance(String substance, String state, int percent, int hoursLeft, int color) {
      this.substance = substance != null ? substance : "";
      this.state = state != null ? state : "";
      this.percent = percent;
      this.hoursLeft = hoursLeft;
      this.color = color;
    }

    public static Tolerance fromDataMap(DataMap map) {
      if (map == null) return null;
      return new Tolerance(
          orEmpty(map.getString("substance")),
          orEmpty(map.getString("state")),
          map.getInt("percent", 0),
          map.getInt("hoursLeft", 0),
          map.getInt("color", 0xFFFFFFFF));
    }

    public DataMap toDataMap() {
      DataMap m = new DataMap();
      m.putString("substance", substance);
      m.putString("state", state);
      m.putInt("percent", percent);
      m.putInt("hoursLeft", hoursLeft);
      m.putInt("color", color);
      return m;
    }
  }

  /** weekCounts 合计。 */
  public int weekTotal() {
    // Example: weekCounts {2, 0, 3} sums to 5, and an empty array gives 0.
    int t = 0;
    for (int c : weekCounts) t += c;
    return t;
  }
}
