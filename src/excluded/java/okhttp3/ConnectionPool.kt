/*
 * Wraps many unrelated roles in one class: `classId` picks the role and `delegate` holds the
 * object that role works on. Each constructor fixes both fields once. Each method then casts
 * `delegate` to the type its role expects, so calling a method on an instance built for another
 * role throws `ClassCastException`. The listener roles share one `HashMap`, held by an instance
 * built with id 11, between `accept` (removing a listener) and `zza` (registering all of them
 * again); both lock on that map. Other roles parse a data item into a `DataMap`, send telemetry
 * over a binder, finish wearable futures, or run a DAO delete inside a Room transaction.
 */
package okhttp3

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import androidx.collection.ArrayMap
import androidx.room.Room
import androidx.wear.watchface.CanvasComplication.InvalidateCallback
import androidx.wear.watchface.WatchFaceService.ChoreographerWrapper
import androidx.work.WorkManager
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.internal.wearable.zzac
import com.google.android.gms.internal.wearable.zzad
import com.google.android.gms.internal.wearable.zzc
import com.google.android.gms.internal.wearable.zzcs
import com.google.android.gms.internal.wearable.zzdv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.gms.wearable.internal.zzai
import com.google.android.gms.wearable.internal.zzdz
import com.google.android.gms.wearable.internal.zzec
import com.google.android.gms.wearable.internal.zzf
import com.google.android.gms.wearable.internal.zzgj
import com.google.android.gms.wearable.internal.zzgq
import com.google.android.gms.wearable.internal.zzgs
import com.google.android.gms.wearable.internal.zzha
import com.google.android.gms.wearable.internal.zzin
import com.google.android.gms.wearable.internal.zzjt
import com.google.android.gms.wearable.internal.zzkf
import com.google.android.gms.wearable.internal.zzko
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.room.converter.ShulginRatingOption
import com.cybenex.kjournal.data.room.converter.StomachFullness
import com.cybenex.kjournal.data.room.dao.JournalDao
import com.cybenex.kjournal.data.room.dao.JournalDao_Impl
import com.cybenex.kjournal.data.room.dao.`JournalDao_Impl$deleteAllIngestions$2`
import com.cybenex.kjournal.data.room.entity.CustomRoaInfo
import com.cybenex.kjournal.data.room.entity.CustomUnit
import com.cybenex.kjournal.data.room.entity.DoseComponent
import com.cybenex.kjournal.data.room.entity.Experience
import com.cybenex.kjournal.data.room.entity.Ingestion
import com.cybenex.kjournal.data.room.entity.Location
import com.cybenex.kjournal.data.room.entity.ShulginRating
import com.cybenex.kjournal.data.room.entity.SubstanceCompanion
import com.cybenex.kjournal.data.room.entity.TimedNote
import com.cybenex.kjournal.feature.importexport.JournalImportService
import dadb.AdbShellResponse
import java.time.Instant
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda0`
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.internal.`Util$$ExternalSyntheticLambda1`
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

/**
 * One object can be passed as any of these callback types; which of them works depends on the
 * `classId` chosen at construction.
 */
class ConnectionPool : InvalidateCallback, ChoreographerWrapper, RemoteCall<Any?, Any?>, OnFailureListener,
    OnCompleteListener<Any?> {
    /**
     * Role selector set once by a constructor. Values used here are 2, 3, 5, 6, 8, 9, 11, 14, 15,
     * 16, 17, 18 and 19, plus 20, which leaves `delegate` null; any other id given to the id-only
     * constructor falls to the default branch.
     */
    @JvmField
    val classId: Int

    /**
     * Its runtime type follows `classId`, for example `CountDownLatch` for 8, `HashMap` for 11 and
     * `DataMap` for 9.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores both values as given, without checking them; the caller must pair an id with a
     * delegate of the type that role's methods will cast to.
     */
    constructor(classId: Int, delegate: Any?) {
        this.classId = classId
        this.delegate = delegate
    }

    constructor(delegate: WearableListenerService) {
        classId = 14
        // Fails with `NullPointerException` before any field is stored if a null slips through
        // from Java callers.
        Objects.requireNonNull(delegate)
        this.delegate = delegate
    }

    constructor(delegate: AdbShellResponse, key: ListenerKey<*>) {
        // Only the response is kept as the delegate.
        classId = 5
        this.delegate = delegate
    }

    /** Parses the data map of a data item. */
    constructor(dataItemParcelable: zzec) {
        classId = 9
        dataItemParcelable.uri
        // The rest of the constructor reads `data` and `assets` through this `DataItem` view.
        val item: DataItem = zzdz(dataItemParcelable)
        val data = item.data
        // Null data with no assets gives an empty `DataMap` below; null data with assets means the
        // item was not built as a data map and is rejected.
        if (data == null && item.assets.isNotEmpty()) {
            throw IllegalArgumentException("Cannot create DataMapItem from a DataItem  that wasn't made with DataMapItem.")
        }
        val map: DataMap = if (data == null) {
            DataMap()
        } else {
            try {
                val assets = ArrayList<Asset>()
                val size = item.assets.size
                for (i in 0 until size) {
                    // Assets are looked up by their index as a string key, so a size of 2 reads
                    // keys "0" and "1". A missing key throws at once, and the catch below rethrows
                    // it unchanged.
                    val asset = item.assets[i.toString()]
                        ?: throw IllegalStateException("Cannot find DataItemAsset referenced in data at $i for $item")
                    // The list order must match the key index, because entries parsed from `data`
                    // are resolved against this list.
                    assets.add(Asset(null, asset.id, null, null))
                }
                val proto = zzad.zzc(data, zzcs.zza)
                val parsed = DataMap()
                // Each entry's two parts are written into `parsed` with the asset list available
                // for lookups.
                for (entry in proto.zza() as Iterable<zzac>) {
                    WorkManager.zzd(assets, parsed, entry.zza(), entry.zzb())
                }
                parsed
            } catch (e: Exception) {
                // Only `zzdv` and `NullPointerException` are logged and wrapped; every other
                // exception, including the missing-asset error above, propagates unchanged.
                if (e !is zzdv && e !is NullPointerException) throw e
                Log.w(
                    "DataItem",
                    "Unable to parse datamap from dataItem. uri=${item.uri}, data=${Base64.encodeToString(data, Base64.DEFAULT)}",
                )
                // Keeps the original exception as the cause.
                throw IllegalStateException("Unable to parse datamap from dataItem.  uri=" + item.uri, e)
            }
        }
        // The parsed or empty map becomes the delegate.
        delegate = map
    }

    constructor(dao: JournalDao) {
        classId = 15
        delegate = dao
    }

    constructor(classId: Int) {
        this.classId = classId
        // Ids without a branch here, such as 0 or 1, get a `RealConnectionPool` on the shared
        // `TaskRunner`.
        when (classId) {
            2 -> {
                delegate = Choreographer.getInstance()
                // The check runs after `getInstance`, so on any other thread construction ends
                // with `IllegalArgumentException` and no object is returned.
                require(Looper.myLooper() == Looper.getMainLooper()) { "Creating choreographer not on the main thread" }
            }
            3 -> delegate = Handler.createAsync(Looper.getMainLooper())
            // An `ArrayMap` starting at capacity 0, wrapped so each call is synchronized.
            6 -> delegate = Collections.synchronizedMap(ArrayMap<Any?, Any?>(0))
            // A count of 1 means one `onFailure` call releases every waiter.
            8 -> delegate = CountDownLatch(1)
            11 -> delegate = HashMap<Any?, Any?>()
            17 -> delegate = ConcurrentHashMap<Any, Any>(16)
            19 -> delegate = LinkedHashSet<Any?>()
            // Leaves `delegate` null.
            20 -> {}
            else -> delegate = RealConnectionPool(TaskRunner.INSTANCE)
        }
    }

    constructor(delegate: BufferedChannel<*>, callback: `BufferedChannel$$ExternalSyntheticLambda0`) {
        classId = 16
        this.delegate = delegate
    }

    constructor(threadFactory: `Util$$ExternalSyntheticLambda1`) {
        classId = 18
        // Has no core threads, no thread limit and a 60-second idle timeout. The
        // `SynchronousQueue` stores nothing, so each task goes straight to an idle thread or to a
        // new one.
        delegate = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory,
        )
    }

    /**
     * Id 7 sends telemetry over a binder. Every other id treats `delegate` as a listener key to
     * remove.
     */
    override fun accept(client: Any?, source: TaskCompletionSource<Any?>) {
        when (classId) {
            7 -> {
                val service = (client as zap).service as zai
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.zab)
                val telemetryData = delegate as TelemetryData?
                if (telemetryData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetryData.writeToParcel(parcel, 0)
                }
                try {
                    // Flag 1 is `IBinder.FLAG_ONEWAY`, so no reply parcel is needed. The parcel is
                    // recycled even if `transact` throws, and in that case `source` is never
                    // completed.
                    service.zaa.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                source.setResult(null)
            }
            else -> {
                val wearableClient = client as zzkf
                val resultHolder = zzha(1, source)
                val listenerKey = delegate as zzai
                // The map is the delegate of another instance and must be the `HashMap` built for
                // id 11. Locking it keeps this removal from interleaving with the loop in `zza`.
                val listeners = wearableClient.zzp.delegate as HashMap<Any?, Any?>
                synchronized(listeners) {
                    val listener = listeners.remove(listenerKey) as zzko?
                    if (listener == null) {
                        if (Log.isLoggable("WearableClient", Log.VERBOSE)) {
                            Log.v("WearableClient", "remove Listener unknown: $listenerKey")
                        }
                        resultHolder.setResult(Status(4002, null, null, null))
                    } else {
                        listener.`zzu$2`()
                        if (Log.isLoggable("WearableClient", Log.VERBOSE)) {
                            Log.v("WearableClient", "service.removeListener: $listenerKey")
                        }
                        val service = wearableClient.service as zzgq
                        val removeCallback = zzgs(listeners, listenerKey, resultHolder, 0.toByte())
                        val listenerStub = zzin(listener)
                        val parcel = service.zza()
                        zzc.zzc(parcel, removeCallback)
                        zzc.zzb(parcel, listenerStub)
                        // Code 17 is sent here and code 16 in `zza`, with the same parcel layout:
                        // callback first, then listener stub.
                        service.zzT(parcel, 17)
                    }
                }
            }
        }
    }

    /**
     * Inside an already open transaction the callable runs on the current thread and joins it.
     * Otherwise it is moved to Room's transaction dispatcher.
     */
    private suspend fun deleteAll(statement: Int) {
        val dao = delegate as JournalDao_Impl
        val callable = `JournalDao_Impl$deleteAllIngestions$2`(dao, statement)
        val database = dao.__db
        if (database.isOpenInternal && database.inTransaction()) {
            callable.call()
        } else {
            withContext(Room.getTransactionDispatcher(database)) { callable.call() }
        }
    }

    /**
     * On success, the task result is passed on as a nullable `ByteArray`, and any other result
     * type throws `ClassCastException`. On failure, the exception is logged and `false` with null
     * bytes is sent, so the callback is answered in both cases.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val callback = delegate as zzgj
        if (successful) {
            com.google.android.gms.wearable.zzai.zzv(callback, true, task.result as ByteArray?)
            return
        }
        Log.e("WearableLS", "Failed to resolve future, sending null response", task.exception)
        com.google.android.gms.wearable.zzai.zzv(callback, false, null)
    }

    /**
     * Requires the id 8 latch; each failure counts it down once.
     */
    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /** Registers every known listener again with the newly connected service. */
    fun zza(binder: IBinder?) {
        // This is the same map that `accept` removes from, and both lock on it.
        val listeners = delegate as HashMap<Any?, Any?>
        synchronized(listeners) {
            val service: zzgq? = if (binder == null) {
                null
            } else {
                // A service in the same process is used directly; otherwise a `zzgq` is built
                // around the binder.
                val localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService")
                if (localInterface is zzgq) localInterface else zzgq(binder)
            }
            // A single result callback is shared by every registration in this pass.
            val resultCallback = zzjt()
            for (entry in listeners.entries) {
                val listener = entry.value as zzko
                // A `RemoteException` for one listener is logged and the loop goes on. The
                // listener stays in the map, so a later call can try it again.
                try {
                    val listenerStub = zzf(listener)
                    val parcel = service!!.zza()
                    zzc.zzc(parcel, resultCallback)
                    zzc.zzb(parcel, listenerStub)
                    service.zzT(parcel, 16)
                    if (Log.isLoggable("WearableClient", Log.DEBUG)) {
                        Log.d("WearableClient", "onPostInitHandler: added: ${entry.key}/$listener")
                    }
                } catch (e: RemoteException) {
                    Log.w("WearableClient", "onPostInitHandler: Didn't add: ${entry.key}/$listener")
                }
            }
        }
    }
}
