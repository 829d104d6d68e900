/*
 * Gathers independent top-level helpers: range clamping, coroutine-context element arithmetic,
 * turning a TLS session and protocol lists into OkHttp values, serializing a byte-string trie into
 * an Okio buffer, unsigned decimal parsing, list builders, a client TLS context for an ADB key
 * pair, and a Compose host for journal export, import and deletion dialogs. Most helpers stand
 * alone. get(SSLSession) relies on forJavaName for the protocol string, and concatLengthPrefixed
 * relies on alpnProtocolNames for filtering. The only shared mutable state is the two top-level
 * fields, which getSslContext fills on its first call and reuses after that.
 */
package kotlin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text as GlanceText
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cybenex.KJournal.alpha.R
import com.cybenex.kjournal.KJournalApplication
import com.cybenex.kjournal.data.room.converter.AdaptiveColor
import com.cybenex.kjournal.data.room.converter.AdministrationRoute
import com.cybenex.kjournal.data.room.converter.DurationUnits
import com.cybenex.kjournal.data.substances.DoseDto
import com.cybenex.kjournal.data.substances.DurationRangeDto
import com.cybenex.kjournal.data.substances.RoaDto
import com.cybenex.kjournal.data.substances.SubstanceDto
import com.cybenex.kjournal.domain.stats.StatsDateRange
import com.cybenex.kjournal.feature.importexport.JournalImportExportService
import com.cybenex.kjournal.feature.ota.OtaController
import com.cybenex.kjournal.feature.ota.OtaState
import com.cybenex.kjournal.feature.ota.OtaUpdateDialog
import com.cybenex.kjournal.feature.tool.KJournalNameDictionary
import com.cybenex.kjournal.feature.tool.KJournalToolOperations
import com.cybenex.kjournal.service.notification.TimelineBitmapRenderer
import com.cybenex.kjournal.ui.customunits.CreateUnitForSubstanceViewModel
import com.cybenex.kjournal.ui.experience.EditExperienceViewModel
import com.cybenex.kjournal.ui.journal.JournalTimeline
import com.cybenex.kjournal.ui.journal.TimelineRange
import com.cybenex.kjournal.ui.settings.SettingsDataAction
import com.cybenex.kjournal.ui.stats.StatsDrillDownViewModel
import io.github.muntashirakon.adb.KeyPair
import org.conscrypt.OpenSSLProvider
import org.json.JSONArray
import org.json.JSONObject
import java.io.Closeable
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.Socket
import java.security.NoSuchAlgorithmException
import java.security.Principal
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Locale
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import kotlin.collections.builders.ListBuilder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatRange
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import kotlin.reflect.KClass
import kotlin.text.checkRadix
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import okio.Buffer
import okio.ByteString

/**
 * Set by getSslContext: true when the reflectively built OpenSSLProvider was used, false after
 * falling back to the platform default. It is only meaningful once getSslContext has run.
 */
@JvmField
var customConscrypt: Boolean = false

/**
 * Cached context that every getSslContext call returns once it is non-null, so the key pair of the
 * first caller fixes the key manager for all later callers.
 */
@JvmField
var sslContext: SSLContext? = null

/**
 * Clamps by the range's own lessThanOrEquals, and pairs each test with its negation to get a
 * strict "below start" or "above end". For range 0.0..1.0, 1.5 gives 1.0, -2.0 gives 0.0 and 0.5
 * is returned unchanged.
 */
fun Float.coerceIn(range: ClosedFloatRange): Comparable<Float> {
    val start = range.start
    val end = range.endInclusive
    // Written as a negation so that a NaN bound also throws, because any comparison with NaN is
    // false.
    if (!(start <= end)) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (range.lessThanOrEquals(this, start) && !range.lessThanOrEquals(start, this)) return start
    return if (range.lessThanOrEquals(end, this) && !range.lessThanOrEquals(this, end)) end else this
}

/**
 * A single element acts as a context holding only itself, so lookup succeeds only for its own key
 * and gives null for any other key.
 */
fun CoroutineContext.Element.get(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (this.key == key) this else null

/**
 * Builds an OkHttp Handshake from a finished SSL session. A missing cipher suite or protocol
 * throws IllegalStateException. The explicit null-cipher and "NONE" placeholders throw IOException
 * instead. The peer-certificate lambda handed to Handshake just returns the list captured here.
 */
@Throws(IOException::class)
fun get(session: SSLSession): Handshake {
    val cipherSuiteString = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
    val tlsVersionString = session.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    // Any protocol name other than the five mapped by forJavaName throws IllegalArgumentException
    // from there.
    val tlsVersion = forJavaName(tlsVersionString)
    val peerCertificates = try {
        // The array is spread into an immutable list, so later changes to the session's array do
        // not reach the Handshake.
        session.peerCertificates?.let { immutableListOf(*it) } ?: emptyList()
    } catch (ignored: SSLPeerUnverifiedException) {
        // A session whose peer was not verified yields no peer certificates instead of failing the
        // whole conversion.
        emptyList()
    }
    val localCertificates = session.localCertificates?.let { immutableListOf(*it) } ?: emptyList()
    return Handshake(tlsVersion, cipherSuite, localCertificates) { peerCertificates }
}

/**
 * Equal bounds are allowed and force that value, while inverted bounds throw. For example,
 * 15.coerceIn(0, 10) is 10 and -3.coerceIn(0, 10) is 0.
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Same rules as the Int overload, applied to Long values.
 */
fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Plain comparisons mean a NaN receiver passes both checks and comes back as NaN, and NaN bounds
 * do not throw because minimumValue > maximumValue is false.
 */
fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Same NaN behaviour as the Float overload: NaN passes through unchanged and NaN bounds are not
 * rejected.
 */
fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}


/**
 * Renders one of three flows chosen by action.ordinal: an export sheet, an import flow, or a
 * delete confirmation. A null action renders nothing. The container, DAO, dictionary and service
 * are remembered by key, so recompositions reuse the same instances.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsDataDialogs(action: SettingsDataAction?, onDismiss: () -> Unit) {
    if (action == null) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The cast requires the application object to be KJournalApplication, otherwise it throws
    // ClassCastException.
    val container = remember(context) { (context.applicationContext as KJournalApplication).container }
    val dao = remember(container) { container.database.journalDao() }
    val dictionary = remember(context) { KJournalNameDictionary(context) }
    val service = remember(dao, dictionary) { JournalImportExportService(context, dao, dictionary) }
    // Holds the full text of the file chosen for import until the user confirms or cancels. While
    // it is non-null, the import branch shows the confirmation dialog instead of the picker.
    var pendingImport by remember { mutableStateOf<String?>(null) }
    var importError by remember { mutableStateOf<String?>(null) }
    // Keyed by action, so a new action starts with false and gets its own single picker launch.
    var pickerLaunched by remember(action) { mutableStateOf(false) }

    // Both export launchers ask the system to create a JSON document. A null uri means nothing is
    // picked, and then nothing is written.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
    ) { uri ->
        if (uri != null) scope.launch { service.exportJournal(uri) }
    }
    val backupLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
    ) { uri ->
        if (uri != null) scope.launch { service.exportBackup(uri) }
    }
    // Cancelling the picker ends the whole import flow. A chosen file is read on Dispatchers.IO
    // and the result is assigned back in the composition scope.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) {
            onDismiss()
        } else {
            scope.launch {
                try {
                    pendingImport = withContext(Dispatchers.IO) {
                        // The whole file is read into memory as one string, and use closes the
                        // reader even if reading throws.
                        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                    }
                } catch (e: Exception) {
                    // Falls back to toString when the exception has no message, so the error
                    // dialog always has text to copy.
                    importError = e.message ?: e.toString()
                }
            }
        }
    }

    // Branches by ordinal, so the order follows the declaration order of SettingsDataAction. An
    // ordinal above 2 throws NoWhenBranchMatchedException.
    when (action.ordinal) {
        0 -> ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(),
        ) {
            // Each entry opens the create-document picker, offering the given file name as the
            // default.
            ListItem(
                headlineContent = { Text("Journal JSON") },
                modifier = Modifier.clickable { exportLauncher.launch("journal.json") },
            )
            ListItem(
                headlineContent = { Text("Backup") },
                modifier = Modifier.clickable { backupLauncher.launch("backup.json") },
            )
        }

        1 -> {
            // Local copies let the delegated state smart-cast to non-null and keep one value for
            // this whole composition.
            val pending = pendingImport
            val error = importError
            // A pending import is checked before an error, so the confirmation wins if both happen
            // to be set.
            if (pending != null) {
                AlertDialog(
                    onDismissRequest = {
                        pendingImport = null
                        onDismiss()
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                scope.launch {
                                    // The pending text is cleared and the flow dismissed only
                                    // after importJournal returns.
                                    service.importJournal(pending, dictionary)
                                    pendingImport = null
                                    onDismiss()
                                }
                            },
                        ) { Text(stringResource(android.R.string.ok)) }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                pendingImport = null
                                onDismiss()
                            },
                        ) { Text(stringResource(android.R.string.cancel)) }
                    },
                    text = { Text("Import the selected file?") },
                )
            } else if (error != null) {
                // The Copy button leaves the dialog open. Only OK or dismissing outside the dialog
                // clears the error and ends the flow.
                AlertDialog(
                    onDismissRequest = {
                        importError = null
                        onDismiss()
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                val clipboard = context.getSystemService(ClipboardManager::class.java)
                                clipboard?.setPrimaryClip(ClipData.newPlainText("error", error))
                            },
                        ) { Text(stringResource(android.R.string.copy)) }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                importError = null
                                onDismiss()
                            },
                        ) { Text(stringResource(android.R.string.ok)) }
                    },
                    title = { Text("Import failed") },
                    text = { Text("The selected file could not be read.") },
                )
            } else {
                // Keyed on Unit, so it runs once each time this branch enters composition. The
                // pickerLaunched guard stops a second picker when the branch is entered again for
                // the same action.
                LaunchedEffect(Unit) {
                    if (!pickerLaunched) {
                        pickerLaunched = true
                        importLauncher.launch(arrayOf("application/json"))
                    }
                }
            }
        }

        // OK waits for clearAll to finish before dismissing, while Cancel dismisses at once.
        2 -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = {
                        scope.launch {
                            service.clearAll()
                            onDismiss()
                        }
                    },
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text("Delete data") },
            text = { Text("This cannot be undone.") },
        )

        else -> throw NoWhenBranchMatchedException()
    }
}

fun verify(encoder: StreamingJsonEncoder) {
    encoder as? StreamingJsonEncoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${encoder::class}"
        )
}

/**
 * Keeps the order of the input and drops only HTTP_1_0. For example, [HTTP_1_0, HTTP_2, HTTP_1_1]
 * gives ["h2", "http/1.1"].
 */
fun alpnProtocolNames(protocols: List<Protocol>): ArrayList<String> =
    protocols.asSequence().filter { it != Protocol.HTTP_1_0 }.map { it.protocol }.toCollection(arrayListOf())

/**
 * Any Decoder other than the streaming JSON decoder throws IllegalStateException naming its class.
 */
fun Decoder.asJsonDecoder(): StreamingJsonDecoder =
    this as? StreamingJsonDecoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
        )

/**
 * Marks the builder read-only and returns it, except that an empty builder is swapped for the
 * shared ListBuilder.Empty instance.
 */
fun <E> build(builder: ListBuilder<E>): ListBuilder<E> {
    builder.checkIsMutable()
    builder.isReadOnly = true
    return if (builder.length > 0) builder else ListBuilder.Empty as ListBuilder<E>
}

/**
 * Serializes a trie over byteStrings[fromIndex, toIndex) into node as 32-bit ints. The range must
 * be sorted, so strings sharing a byte at byteStringOffset are adjacent, and indexes runs parallel
 * to byteStrings. A select node holds a positive choice count, the prefix index, the sorted
 * distinct bytes, then one int per byte. A scan node holds a negative byte count, the prefix
 * index, the shared bytes, then one int. Each trailing int is either a result index (zero or more)
 * or the negated int offset of a child, counted from nodeOffset.
 */
fun buildTrieRecursive(
    nodeOffset: Long,
    node: Buffer,
    byteStringOffset: Int,
    byteStrings: List<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: List<Int>,
) {
    var start = fromIndex
    // An empty range cannot form a node.
    require(start < toIndex)
    for (i in start until toIndex) {
        require(byteStrings[i].size >= byteStringOffset)
    }

    var first = byteStrings[start]
    val last = byteStrings[toIndex - 1]
    // -1 records that no string ends at this node.
    var prefixIndex = -1

    // A string that ends exactly here is the prefix of all others in the range
    if (byteStringOffset == first.size) {
        prefixIndex = indexes[start]
        start++
        first = byteStrings[start]
    }

    // Because the range is sorted and shares everything before this offset, comparing only the
    // first and last strings shows whether all of them agree here.
    if (first[byteStringOffset] != last[byteStringOffset]) {
        // Select node: one branch per distinct byte at this offset
        var selectChoiceCount = 1
        for (i in start + 1 until toIndex) {
            if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                selectChoiceCount++
            }
        }

        // Children start after the 2 header ints plus one byte int and one pointer int per choice,
        // and node.size / 4 turns bytes already written into ints. With nodeOffset 0, an empty
        // node and 3 choices, children start at int 8.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2

        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)

        for (i in start until toIndex) {
            val rangeByte = byteStrings[i][byteStringOffset]
            if (i == start || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                // Masking to 0..255 keeps bytes at 0x80 or above from being written as negative
                // ints, which would look like child pointers.
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }

        val childNodes = Buffer()
        var rangeStart = start
        while (rangeStart < toIndex) {
            val rangeByte = byteStrings[rangeStart][byteStringOffset]
            var rangeEnd = toIndex
            for (i in rangeStart + 1 until toIndex) {
                if (rangeByte != byteStrings[i][byteStringOffset]) {
                    rangeEnd = i
                    break
                }
            }

            // A group of one string that ends right after this byte stores its result index
            // directly instead of pointing to a child node.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                node.writeInt(indexes[rangeStart])
            } else {
                // The child's offset is taken from childNodes before the child is written, so it
                // points at where that child will start. The negation marks it as a pointer.
                node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                buildTrieRecursive(
                    childNodesOffset,
                    childNodes,
                    byteStringOffset + 1,
                    byteStrings,
                    rangeStart,
                    rangeEnd,
                    indexes,
                )
            }
            rangeStart = rangeEnd
        }

        // Children are appended after the whole select node, which matches the offsets computed
        // into childNodesOffset.
        node.writeAll(childNodes)
    } else {
        // Scan node: bytes shared by every string in the range
        var scanByteCount = 0
        // Bounded by the shorter string so indexing stays in range. Since first and last match
        // here, every string in between matches too.
        for (i in byteStringOffset until minOf(first.size, last.size)) {
            if (first[i] == last[i]) {
                scanByteCount++
            } else {
                break
            }
        }

        // Layout: 2 header ints, one int per scanned byte, then one final int.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L

        // The negative count is what tells a reader this is a scan node and not a select node.
        node.writeInt(-scanByteCount)
        node.writeInt(prefixIndex)

        for (i in byteStringOffset until byteStringOffset + scanByteCount) {
            node.writeInt(first[i].toInt() and 0xff)
        }

        // When one string is left, it must end exactly after the scanned bytes, and check enforces
        // that before its index is stored.
        if (start + 1 == toIndex) {
            check(byteStringOffset + scanByteCount == byteStrings[start].size)
            node.writeInt(indexes[start])
        } else {
            val childNodes = Buffer()
            // childNodes is still empty, so this pointer is simply the negated childNodesOffset.
            node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
            buildTrieRecursive(
                childNodesOffset,
                childNodes,
                byteStringOffset + scanByteCount,
                byteStrings,
                start,
                toIndex,
                indexes,
            )
            node.writeAll(childNodes)
        }
    }
}

fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    // A CancellationException cause is reused as it is. Any other cause, including null, is
    // wrapped in a new CancellationException that carries it.
    cancel(cause as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", cause))
}

fun clone(bytes: ByteArray?): ByteArray? = bytes?.clone()

/**
 * With no earlier failure, an exception from close propagates. With one, a close failure is added
 * to cause as suppressed and nothing is thrown, leaving cause for the caller. A null receiver does
 * nothing.
 */
fun Closeable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else -> try {
            close()
        } catch (inner: Throwable) { cause.addSuppressed(inner) }
    }
}

/**
 * Builds the ALPN wire form, where each name is preceded by a single length byte. For example,
 * [HTTP_2] gives 0x02 'h' '2'.
 */
fun concatLengthPrefixed(protocols: List<Protocol>): ByteArray {
    val result = Buffer()
    for (protocol in alpnProtocolNames(protocols)) {
        result.writeByte(protocol.length)
        result.writeUtf8(protocol)
    }
    return result.readByteArray()
}

/**
 * Wraps the exception in the value form that throwOnFailure recognises.
 */
fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

fun <E> createListBuilder(): ListBuilder<E> = ListBuilder(10)

/**
 * Maps JSSE protocol names to OkHttp's enum. get(SSLSession) rejects "NONE" before calling this.
 */
fun forJavaName(javaName: String): TlsVersion = when (javaName) {
    "TLSv1.3" -> TlsVersion.TLS_1_3
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1" -> TlsVersion.TLS_1_0
    "SSLv3" -> TlsVersion.SSL_3_0
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
}

/**
 * Unwraps nullable descriptors recursively to reach a contextual descriptor's class. Any other
 * descriptor gives null.
 */
fun SerialDescriptor.getCapturedKClass(): KClass<*>? = when (this) {
    is ContextDescriptor -> kClass
    is SerialDescriptorForNullable -> original.getCapturedKClass()
    else -> null
}

/**
 * On the first call it tries TLSv1.3 from a reflectively constructed OpenSSLProvider.
 * NoSuchAlgorithmException is rethrown, while any other failure falls back to the platform's
 * default TLSv1.3. Later calls return the cached context without looking at the receiver.
 */
fun KeyPair.getSslContext(): SSLContext {
    sslContext?.let { return it }
    try {
        sslContext = SSLContext.getInstance(
            "TLSv1.3", OpenSSLProvider::class.java.getDeclaredConstructor()
                .newInstance() as Provider
        )
        customConscrypt = true
    } catch (e: NoSuchAlgorithmException) {
        throw e
    } catch (_: Throwable) {
        sslContext = SSLContext.getInstance("TLSv1.3")
        customConscrypt = false
    }
    println("Using ${if (customConscrypt) "custom" else "default"} TLSv1.3 provider...")
    val keyPair = this
    val alias = "key"
    // For client authentication it always offers the single alias "key", and it gives this pair's
    // certificate and private key only for that alias. Server-side lookups return null.
    val keyManager = object : X509ExtendedKeyManager() {
        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?): Array<String> =
            arrayOf(alias)

        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?): String =
            alias

        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null

        override fun getCertificateChain(requested: String?): Array<X509Certificate>? =
            if (requested == alias) arrayOf(keyPair.certificate as X509Certificate) else null

        override fun getPrivateKey(requested: String?): PrivateKey? =
            if (requested == alias) keyPair.privateKey else null
    }
    // ADB peers present self-signed certificates, so no chain is checked here
    val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
    // Both branches above either assign sslContext or throw, so the non-null assertions hold when
    // this point is reached.
    sslContext!!.init(arrayOf<KeyManager>(keyManager), arrayOf<X509TrustManager>(trustManager), SecureRandom())
    return sslContext!!
}

/**
 * Android runtimes report "Dalvik" as java.vm.name, so this is false on a desktop JVM.
 */
fun isAndroid(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

/**
 * Returns an immutable one-element list, whose mutating calls throw UnsupportedOperationException.
 */
fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Removing its own key leaves nothing, so the result is the empty context. Any other key leaves
 * the element unchanged.
 */
fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

/**
 * Folds each element of context onto this. An element with the same key replaces the existing one,
 * and distinct keys are chained in CombinedContext. An empty argument returns this without
 * folding.
 */
fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) return this
    return context.fold(this as CoroutineContext) { acc, element ->
        val removed = acc.minusKey(element.key)
        if (removed === EmptyCoroutineContext) element else CombinedContext(removed, element)
    }
}

/**
 * Keeps the receiver's bounds and direction but replaces the step size. For example, (1..10) step
 * 3 gives 1, 4, 7, 10. A step of zero or less throws.
 */
infix fun IntRange.step(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression(first, last, if (this.step > 0) step else -step)
}

fun throwOnFailure(value: Any?) {
    // Only a boxed Result.Failure throws, rethrowing its stored exception. Any other value,
    // including null, passes.
    if (value is Result.Failure) throw value.exception
}

/**
 * Parses an unsigned decimal. An optional single leading '+' is allowed, while '-' or a lone "+"
 * gives null. Overflow gives null: "4294967295" parses, but "4294967296" reaches 429496729,
 * multiplies to 4294967290, and adding 6 wraps, so the result is null.
 */
fun String.toUIntOrNull(): UInt? {
    checkRadix(10)
    val length = this.length
    if (length == 0) return null
    var start = 0
    val firstChar = this[0]
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    }
    val uradix = 10u
    // UInt.MAX_VALUE / 36, the cheapest bound before the exact one for radix 10 is needed
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Crossing the coarse bound switches once to the exact UInt.MAX_VALUE / 10 bound. Crossing
        // that bound, or crossing again after the switch, means multiplying would overflow.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        result *= uradix
        val beforeAdding = result
        result += digit.toUInt()
        // Unsigned addition wraps, so a sum smaller than its operand shows overflow.
        if (result < beforeAdding) return null
    }
    return result
}

/**
 * Same algorithm and rules as toUIntOrNull, over ULong, with ULong.MAX_VALUE / 10 as the exact
 * bound.
 */
fun String.toULongOrNull(): ULong? {
    checkRadix(10)
    val length = this.length
    if (length == 0) return null
    var start = 0
    val firstChar = this[0]
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    }
    val uradix = 10uL
    // ULong.MAX_VALUE / 36, the cheapest bound before the exact one for radix 10 is needed
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        result *= uradix
        val beforeAdding = result
        result += digit.toUInt().toULong()
        // A wrapped unsigned sum is smaller than its operand, so this check catches overflow in
        // the last digit.
        if (result < beforeAdding) return null
    }
    return result
}

infix fun Int.until(to: Int): IntRange {
    // Computing Int.MIN_VALUE - 1 would wrap to Int.MAX_VALUE, so that case returns the empty
    // range. Otherwise 0 until 3 is 0..2 and 5 until 5 is the empty 5..4.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
