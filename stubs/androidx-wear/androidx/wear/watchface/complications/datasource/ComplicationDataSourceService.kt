/*
 * Stand-in for androidx.wear.watchface.complications.datasource (not served by Maven Central). The
 * Wear OS system is the host: it asks a data source for data of one type (onComplicationRequest)
 * or for preview data; `request` is the host's entry point and returns what the source answered.
 */
package androidx.wear.watchface.complications.datasource

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType

class ComplicationRequest(val complicationInstanceId: Int, val complicationType: ComplicationType)

abstract class ComplicationDataSourceService : Service() {
    interface ComplicationRequestListener {
        fun onComplicationData(complicationData: ComplicationData?)
    }

    abstract fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener)
    abstract fun getPreviewData(type: ComplicationType): ComplicationData?

    override fun onBind(intent: Intent?): IBinder? = null

    fun request(type: ComplicationType, instanceId: Int = 0): ComplicationData? {
        var answer: ComplicationData? = null
        onComplicationRequest(ComplicationRequest(instanceId, type), object : ComplicationRequestListener {
            override fun onComplicationData(complicationData: ComplicationData?) { answer = complicationData }
        })
        return answer
    }
}
