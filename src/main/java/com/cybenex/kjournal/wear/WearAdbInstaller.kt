/*
 * Installs the running app's own APK on a watch over wireless ADB, or only probes the link,
 * through one of two ADB clients: a libadb connection manager that can pair first, or dadb. Each
 * public suspend function validates the address and port, moves to the IO dispatcher under one
 * overall timeout, connects with a stored key, does its work, closes the connection and turns any
 * exception into a Status or ProbeStatus carrying a user-facing message. The libadb path needs an
 * RSA key and a self-signed X.509 certificate. Both are read from or written to the "adb" folder
 * in the app's files directory and cached in memory, and the certificate is built by the nested
 * DER encoder. The dadb path keeps its own key pair files in the same folder and rereads them on
 * each call.
 */
package com.cybenex.kjournal.wear

import android.content.Context
import android.util.Log
import dadb.AdbAuthException
import dadb.AdbConnectException
import dadb.AdbKeyPair
import dadb.AdbTimeoutException
import dadb.Dadb
import dadb.InstallResult
import dadb.SyncResult
import io.github.muntashirakon.adb.AbsAdbConnectionManager
import io.github.muntashirakon.adb.AdbAuthenticationFailedException
import io.github.muntashirakon.adb.AdbPairingRequiredException
import io.github.muntashirakon.adb.AdbStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object WearAdbInstaller {
    private const val TAG = "KJournalWearAdb"
    private const val DEVICE_NAME = "KJournal"
    /**
     * Passed to the libadb manager's setTimeout; the whole-operation limits below are separate and
     * enforced with withTimeout.
     */
    private const val CONNECT_TIMEOUT_MS = 120_000L
    private const val PROBE_TOTAL_TIMEOUT_MS = 150_000L
    private const val INSTALL_TOTAL_TIMEOUT_MS = 360_000L
    /**
     * Connect and socket timeouts handed to Dadb.create, in milliseconds as Int, while
     * DADB_TOTAL_TIMEOUT_MS bounds the whole dadb operation.
     */
    private const val DADB_CONNECT_TIMEOUT_MS = 15_000
    private const val DADB_SOCKET_TIMEOUT_MS = 120_000
    private const val DADB_TOTAL_TIMEOUT_MS = 360_000L
    private const val DAY_MS = 24 * 60 * 60 * 1_000L
    /**
     * Upper bound for readStreamText; it is checked before each read, so the text can run past it
     * by at most one decoded READ_BUFFER_SIZE chunk.
     */
    private const val MAX_OUTPUT_CHARS = 65_536
    /**
     * Bits are grouped as file-type bits followed by three permission triplets; used as the mode
     * of the temporary APK pushed by installViaPush.
     */
    private const val PUSH_FILE_MODE = 0b1000_000_110_100_100 // 0644 regular file
    private const val OID_COMMON_NAME = "2.5.4.3"
    private const val OID_RSA_ENCRYPTION = "1.2.840.113549.1.1.1"
    private const val OID_SHA256_WITH_RSA = "1.2.840.113549.1.1.11"

    /**
     * Result of an install attempt: InvalidAddress and ApkUnavailable are returned before any
     * network work, and Failed carries a user-facing message.
     */
    sealed interface Status {
        data object Installed : Status
        data object InvalidAddress : Status
        data class Failed(val reason: String?) : Status
        data object ApkUnavailable : Status
    }

    /**
     * Result of a connection probe; Connected.model is null when the model query fails or prints
     * nothing.
     */
    sealed interface ProbeStatus {
        data class Connected(val model: String?) : ProbeStatus
        data object InvalidAddress : ProbeStatus
        data class Failed(val reason: String?) : ProbeStatus
    }

    suspend fun install(
        context: Context,
        rawTarget: String,
        pairPort: Int?,
        pairCode: String?,
        connectPort: Int,
        notify: (String) -> Unit = {},
    ): Status {
        // Falls back to the given context when applicationContext is null, so the files directory
        // and APK lookup still work.
        val appContext = context.applicationContext ?: context
        val target = rawTarget.trim()
        // A blank target or a port outside 1..65535 is rejected here, before any key or network
        // work.
        if (target.isBlank() || connectPort !in 1..65535) return Status.InvalidAddress
        val apk = ownApkFile(appContext) ?: return Status.ApkUnavailable
        if (!apk.isFile) return Status.ApkUnavailable
        // An out-of-range pairing port or a blank code becomes null, which skips pairing instead
        // of failing.
        val effectivePairPort = pairPort?.takeIf { it in 1..65535 }
        val effectivePairCode = pairCode?.trim()?.takeIf { it.isNotEmpty() }

        // Pairing, connecting and streaming the APK all block, so they run on IO; the 360 s
        // withTimeout covers all three together.
        return withContext(Dispatchers.IO) {
            try {
                withTimeout(INSTALL_TOTAL_TIMEOUT_MS) {
                    // After the first call the identity comes from the in-memory cache, so only
                    // the first call reads or writes key files.
                    val manager = newManager(loadOrCreateIdentity(appContext))
                    try {
                        // Pairing runs only when both the pairing port and the code were entered
                        if (effectivePairPort != null && effectivePairCode != null) {
                            // The qualifier picks the member function rather than the lambda
                            // parameter that has the same name.
                            this@WearAdbInstaller.notify(notify, "워치와 페어링하는 중이에요.")
                            try {
                                manager.pair(target, effectivePairPort, effectivePairCode)
                            } catch (e: Throwable) {
                                // Wrapping marks the error as a pairing failure, which
                                // adbErrorMessage checks first, before any connection-error case.
                                throw AdbPairingFailedException(e)
                            }
                        }
                        this@WearAdbInstaller.notify(notify, "워치에 연결하는 중이에요.")
                        // A false return from connect becomes AdbConnectTimeoutException, which
                        // adbErrorMessage maps to the Wi-Fi and port checklist.
                        if (!manager.connect(target, connectPort)) {
                            throw AdbConnectTimeoutException()
                        }

                        this@WearAdbInstaller.notify(notify, "앱을 설치하는 중이에요.")
                        val output = installApk(manager, apk)
                        // The package install command reports success with output starting with
                        // "Success"; anything else is reduced by installFailureReason.
                        if (output.startsWith("Success")) {
                            Status.Installed
                        } else {
                            Status.Failed(installFailureReason(output))
                        }
                    } finally {
                        // Runs on success, failure and timeout; errors from close are swallowed so
                        // they cannot replace the result already computed.
                        runCatching { manager.close() }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Status.Failed("설치가 시간 안에 끝나지 않았어요. 워치 화면을 켠 채로 다시 시도해 주세요.")
            } catch (e: Throwable) {
                // Any other error is logged with the target and mapped to a message by
                // adbErrorMessage.
                Log.w(TAG, "ADB 설치 실패: $target", e)
                Status.Failed(adbErrorMessage(e))
            }
        }
    }

    /**
     * Connects without pairing and reads the device model, to check the address, port and
     * authorization before an install.
     */
    suspend fun testConnection(
        context: Context,
        rawTarget: String,
        connectPort: Int,
    ): ProbeStatus {
        val appContext = context.applicationContext ?: context
        val target = rawTarget.trim()
        if (target.isBlank() || connectPort !in 1..65535) return ProbeStatus.InvalidAddress

        return withContext(Dispatchers.IO) {
            try {
                withTimeout(PROBE_TOTAL_TIMEOUT_MS) {
                    val manager = newManager(loadOrCreateIdentity(appContext))
                    try {
                        if (!manager.connect(target, connectPort)) {
                            throw AdbConnectTimeoutException()
                        }
                        // A failing model query does not fail the probe; runCatching turns it into
                        // a null model.
                        val model = runCatching {
                            val stream = manager.openStream("shell:getprop ro.product.model")
                            try {
                                // Trailing newlines are trimmed, and empty output gives null.
                                stream.readStreamText().trim().takeIf { it.isNotEmpty() }
                            } finally {
                                runCatching { stream.close() }
                            }
                        }.getOrNull()
                        Log.i(TAG, "테스트 연결 성공: $target model=$model")
                        ProbeStatus.Connected(model)
                    } finally {
                        runCatching { manager.close() }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                ProbeStatus.Failed("연결이 시간 안에 끝나지 않았어요. 워치 화면을 켠 채로 다시 시도해 주세요.")
            } catch (e: Throwable) {
                Log.w(TAG, "ADB 테스트 연결 실패: $target", e)
                ProbeStatus.Failed(adbErrorMessage(e))
            }
        }
    }

    /**
     * Same flow as install but through dadb; it cannot pair, so the watch must already accept this
     * app's dadb key.
     */
    suspend fun installWithDadb(
        context: Context,
        rawTarget: String,
        connectPort: Int,
        notify: (String) -> Unit = {},
    ): Status {
        val appContext = context.applicationContext ?: context
        val target = rawTarget.trim()
        if (target.isBlank() || connectPort !in 1..65535) return Status.InvalidAddress
        val apk = ownApkFile(appContext) ?: return Status.ApkUnavailable
        if (!apk.isFile) return Status.ApkUnavailable

        return withContext(Dispatchers.IO) {
            try {
                withTimeout(DADB_TOTAL_TIMEOUT_MS) {
                    // Used only for logging; Dadb.create takes host and port separately.
                    val address = "$target:$connectPort"
                    this@WearAdbInstaller.notify(notify, "dadb로 ADB 접속을 시작했어요. 워치에서 디버깅 허용을 눌러 주세요.")
                    Log.i(TAG, "[dadb] 접속 시도: $address")
                    val keyPair = loadOrCreateDadbKeyPair(appContext)
                    // use closes the device connection when the block ends, including when it
                    // throws or the timeout cancels it.
                    Dadb.create(target, connectPort, keyPair, DADB_CONNECT_TIMEOUT_MS, DADB_SOCKET_TIMEOUT_MS)
                        .use { device ->
                            Log.i(TAG, "[dadb] 접속 성공, APK 설치 시작: $address")
                            val output = installViaDadb(device, apk)
                            if (output.startsWith("Success")) Status.Installed
                            else Status.Failed(installFailureReason(output))
                        }
                }
            } catch (e: TimeoutCancellationException) {
                Status.Failed("dadb 설치가 시간 안에 끝나지 않았어요. 워치에서 디버깅 허용을 눌렀는지 확인해 주세요.")
            } catch (e: Throwable) {
                Log.w(TAG, "dadb 설치 실패: $target", e)
                // Errors here come from dadb, so dadbErrorMessage maps them instead of
                // adbErrorMessage.
                Status.Failed(dadbErrorMessage(e))
            }
        }
    }

    /**
     * dadb counterpart of testConnection: connects with the dadb key and reads the model.
     */
    suspend fun testConnectionWithDadb(
        context: Context,
        rawTarget: String,
        connectPort: Int,
    ): ProbeStatus {
        val appContext = context.applicationContext ?: context
        val target = rawTarget.trim()
        if (target.isBlank() || connectPort !in 1..65535) return ProbeStatus.InvalidAddress

        return withContext(Dispatchers.IO) {
            try {
                withTimeout(DADB_TOTAL_TIMEOUT_MS) {
                    Log.i(TAG, "[dadb] 테스트 접속 시도: $target:$connectPort")
                    val keyPair = loadOrCreateDadbKeyPair(appContext)
                    Dadb.create(target, connectPort, keyPair, DADB_CONNECT_TIMEOUT_MS, DADB_SOCKET_TIMEOUT_MS)
                        .use { device ->
                            val model = runCatching {
                                // Uses allOutput of the shell response; a failing or empty result
                                // becomes a null model.
                                device.shell("getprop ro.product.model")
                                    .allOutput
                                    .trim()
                                    .takeIf { it.isNotEmpty() }
                            }.getOrNull()
                            Log.i(TAG, "[dadb] 테스트 접속 성공: $target:$connectPort model=$model")
                            ProbeStatus.Connected(model)
                        }
                }
            } catch (e: TimeoutCancellationException) {
                ProbeStatus.Failed("dadb 연결이 시간 안에 끝나지 않았어요. 워치에서 디버깅 허용을 눌러 주세요.")
            } catch (e: Throwable) {
                Log.w(TAG, "dadb 테스트 연결 실패: $target", e)
                ProbeStatus.Failed(dadbErrorMessage(e))
            }
        }
    }

    /**
     * Key and certificate handed to libadb; certificateFor makes sure the certificate's public
     * modulus matches this private key.
     */
    class Identity(
        val privateKey: PrivateKey,
        val certificate: X509Certificate,
    )

    /**
     * Volatile so the unlocked first check in loadOrCreateIdentity sees an identity that is fully
     * built; it is written only under the lock.
     */
    @Volatile
    private var cachedIdentity: Identity? = null

    /**
     * Gives AbsAdbConnectionManager this app's key, certificate and device name.
     */
    class LibAdbManager(
        private val key: PrivateKey,
        private val cert: X509Certificate,
    ) : AbsAdbConnectionManager() {
        override fun getPrivateKey(): PrivateKey = key
        override fun getCertificate(): Certificate = cert
        override fun getDeviceName(): String = DEVICE_NAME
    }

    // Delivers a progress message on the main thread; failures of the callback are ignored.
    private suspend fun notify(callback: (String) -> Unit, message: String) {
        // A CancellationException is rethrown after runCatching, so an expired withTimeout or a
        // cancelled caller still stops the work; only the callback's own errors are dropped.
        runCatching {
            withContext(Dispatchers.Main.immediate) {
                callback(message)
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Reads the dadb key pair from adbkey and adbkey.pub, creating the folder if needed. If both
     * files exist and read, the early return inside runCatching leaves the function. If reading
     * fails, both files are deleted, and a new pair is generated and read back. There is no
     * in-memory cache, so each call touches disk.
     */
    private fun loadOrCreateDadbKeyPair(context: Context): AdbKeyPair {
        val dir = File(context.filesDir, "adb")
        if (!dir.exists()) dir.mkdirs()
        val privateKey = File(dir, "adbkey")
        val publicKey = File(dir, "adbkey.pub")

        if (privateKey.isFile && publicKey.isFile) {
            runCatching { return AdbKeyPair.read(privateKey, publicKey) }
                .onFailure {
                    Log.w(TAG, "저장된 dadb 키를 읽지 못해 재생성합니다", it)
                    privateKey.delete()
                    publicKey.delete()
                }
        }

        Log.i(TAG, "dadb RSA 키를 새로 생성합니다: ${privateKey.absolutePath}")
        AdbKeyPair.generate(privateKey, publicKey)
        return AdbKeyPair.read(privateKey, publicKey)
    }

    /**
     * Double-checked locking: the first check skips the lock once cached, and the second stops two
     * threads that both missed from each building an identity.
     */
    internal fun loadOrCreateIdentity(context: Context): Identity {
        cachedIdentity?.let { return it }
        synchronized(this) {
            cachedIdentity?.let { return it }
            val dir = File(context.filesDir, "adb")
            if (!dir.exists()) dir.mkdirs()
            val cer = File(dir, "libadb_cert.der")
            // The key is loaded first because certificateFor reuses a stored certificate only if
            // it matches this key.
            val privateKey = loadOrCreateLibAdbPrivateKey(context)
            val cert = certificateFor(privateKey, cer)
            return Identity(privateKey, cert).also { cachedIdentity = it }
        }
    }

    /**
     * Loads the libadb RSA private key from a PKCS#8 file; an empty file counts as missing, and a
     * file that fails to parse is deleted. Otherwise a new 2048-bit key is generated and only its
     * private part is stored. The public key is rebuilt from the CRT private key in
     * certificateFor.
     */
    private fun loadOrCreateLibAdbPrivateKey(context: Context): PrivateKey {
        val dir = File(context.filesDir, "adb")
        if (!dir.exists()) dir.mkdirs()
        val pk8 = File(dir, "libadb_key.pk8")
        if (pk8.isFile && pk8.length() > 0L) {
            runCatching {
                return KeyFactory.getInstance("RSA")
                    .generatePrivate(PKCS8EncodedKeySpec(pk8.readBytes()))
            }.onFailure {
                Log.w(TAG, "저장된 libadb 키를 읽지 못해 재생성합니다", it)
                pk8.delete()
            }
        }
        val newKey = KeyPairGenerator.getInstance("RSA").apply {
            initialize(2048, SecureRandom())
        }
            .generateKeyPair()
        pk8.writeBytes(newKey.private.encoded)
        Log.i(TAG, "libadb RSA 키 생성: ${pk8.absolutePath}")
        return newKey.private
    }

    /**
     * Returns the stored certificate when its RSA modulus equals the private key's; otherwise,
     * including after a key change, a new self-signed certificate overwrites the file. Parse
     * errors are logged, and a mismatch falls through without a log.
     */
    private fun certificateFor(
        privateKey: PrivateKey,
        file: File,
    ): X509Certificate {
        // The CRT form is required because it exposes the public exponent needed to rebuild the
        // public key.
        val rsaPrivateKey = privateKey as? RSAPrivateCrtKey
            ?: throw IOException("dadb 개인키가 RSA CRT 키가 아닙니다")
        if (file.isFile) {
            runCatching {
                val existing = CertificateFactory.getInstance("X.509")
                    .generateCertificate(ByteArrayInputStream(file.readBytes())) as X509Certificate
                val publicKey = existing.publicKey
                if (publicKey is RSAPublicKey && publicKey.modulus == rsaPrivateKey.modulus) {
                    return existing
                }
            }.onFailure {
                Log.w(TAG, "libadb 인증서를 읽지 못해 재생성합니다", it)
            }
        }
        // Rebuilds the public key from the private key's modulus and public exponent, so no
        // separate public key file is needed.
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(
            RSAPublicKeySpec(rsaPrivateKey.modulus, rsaPrivateKey.publicExponent),
        ) as RSAPublicKey
        val newCert = generateSelfSignedCertificate(publicKey, privateKey)
        file.writeBytes(newCert.encoded)
        Log.i(TAG, "libadb 인증서 생성: ${file.absolutePath}")
        return newCert
    }

    /**
     * Builds an X.509 certificate whose issuer and subject are the same one-name DN, signs it with
     * SHA256withRSA and parses the bytes back through CertificateFactory to get an
     * X509Certificate.
     */
    private fun generateSelfSignedCertificate(
        publicKey: RSAPublicKey,
        privateKey: PrivateKey,
    ): X509Certificate {
        val now = System.currentTimeMillis()
        // Starting validity a day early keeps the certificate valid on a clock up to a day behind;
        // it ends 3650 days after now.
        val notBefore = Date(now - DAY_MS)
        val notAfter = Date(now + 3650L * DAY_MS)
        val algorithm = Der.sequence(Der.oid(OID_SHA256_WITH_RSA), Der.nullValue())
        val name = Der.sequence(Der.set(Der.sequence(Der.oid(OID_COMMON_NAME), Der.utf8(DEVICE_NAME))))
        val publicKeyInfo = Der.sequence(
            Der.sequence(Der.oid(OID_RSA_ENCRYPTION), Der.nullValue()),
            Der.bitString(Der.sequence(Der.integer(publicKey.modulus), Der.integer(publicKey.publicExponent))),
        )
        // BigInteger(64, ...) is already in 0..2^64-1, so adding one gives a serial of at least 1
        // and at most 2^64.
        val serial = BigInteger(64, SecureRandom()).abs().add(BigInteger.ONE)
        // Fields go in TBSCertificate order: version, serial, signature algorithm, issuer,
        // validity, subject, public key info. The version value 2 inside explicit tag [0] marks
        // v3.
        val tbsCertificate = Der.sequence(
            Der.contextExplicit(0, Der.integer(BigInteger.valueOf(2))),
            Der.integer(serial),
            algorithm,
            name,
            Der.sequence(Der.utcTime(notBefore), Der.utcTime(notAfter)),
            name,
            publicKeyInfo,
        )
        val signature = Signature.getInstance("SHA256withRSA").apply {
            initSign(privateKey)
            update(tbsCertificate)
        }.sign()
        // The outer certificate repeats the same algorithm identifier and wraps the signature in a
        // BIT STRING.
        val certificate = Der.sequence(tbsCertificate, algorithm, Der.bitString(signature))
        return CertificateFactory.getInstance("X.509")
            .generateCertificate(certificate.inputStream()) as X509Certificate
    }

    /**
     * Builds a libadb manager for the identity; callers handle a false result from connect
     * themselves by throwing AdbConnectTimeoutException.
     */
    internal fun newManager(identity: Identity): AbsAdbConnectionManager =
        LibAdbManager(identity.privateKey, identity.certificate).apply {
            setApi(28)
            setTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            setThrowOnUnauthorised(false)
        }

    /**
     * Path of this app's installed APK; null when applicationInfo or sourceDir is null.
     */
    private fun ownApkFile(context: Context): File? =
        context.applicationInfo?.sourceDir?.let { File(it) }

    // Streams the APK into `cmd package install -S <size>` and returns the command output.
    private fun installApk(
        manager: AbsAdbConnectionManager,
        apk: java.io.File,
    ): String {
        val connection = manager.adbConnection
            ?: throw IOException("ADB 연결이 없습니다")
        // Chunks match the connection's maxData, with at least 1 byte, because a zero-length
        // buffer would make read return 0 forever.
        val maxData = connection.maxData.coerceAtLeast(1)
        // -S tells the install command how many bytes to expect, so exactly apk.length() bytes
        // must be written before reading the reply.
        val stream = manager.openStream("exec:cmd package install -S ${apk.length()} -r -d -g")
        try {
            apk.inputStream().use { input ->
                val buffer = ByteArray(maxData)
                while (true) {
                    val length = input.read(buffer)
                    if (length < 0) break
                    // Zero-length reads are skipped; only a negative result ends the copy.
                    if (length > 0) stream.write(buffer, 0, length)
                }
            }
            // Reads the command's reply only after the whole APK has been written.
            return stream.readStreamText()
        } finally {
            runCatching { stream.close() }
        }
    }

    /**
     * Turns dadb's result into text the callers can check for a "Success" prefix. On failure it
     * tries push plus pm install; if that fallback throws, the first failure's reason is returned.
     */
    private fun installViaDadb(
        device: Dadb,
        apk: java.io.File,
    ): String {
        val args = arrayOf("-r", "-d", "-g")
        val result = device.install(apk, *args)
        return when (result) {
            is InstallResult.Success -> "Success"
            is InstallResult.Failure -> {
                Log.w(TAG, "[dadb] install 실패: ${result.reason} → push+pm install 폴백")
                runCatching { installViaPush(device, apk) }
                    .onFailure { Log.w(TAG, "[dadb] push+pm install 폴백 실패", it) }
                    .getOrElse { result.reason }
            }
        }
    }

    /**
     * Pushes the APK to a fixed temporary path with the current time as its modification time,
     * runs pm install, then tries to delete the temporary file. A failed push throws IOException,
     * which installViaDadb catches.
     */
    private fun installViaPush(
        device: Dadb,
        apk: java.io.File,
    ): String {
        val remotePath = "/data/local/tmp/kjournal-install.apk"
        Log.i(TAG, "[dadb] push ${apk.length()}B → $remotePath")
        when (val pushResult = device.push(
            apk,
            remotePath,
            PUSH_FILE_MODE,
            System.currentTimeMillis(),
        )) {
            is SyncResult.Success -> Unit
            is SyncResult.Failure -> throw IOException("push 실패: ${pushResult.reason}")
        }
        // The exit code is only logged; success is judged by the caller from the output text.
        val result = device.shell("pm install -r -d -g $remotePath")
        val output = result.output
        val error = result.errorOutput
        Log.i(TAG, "[dadb] pm install exit=${result.exitCode} out=${output.take(200)} err=${error.take(200)}")
        // Cleanup errors are ignored so they do not hide the install result.
        runCatching { device.shell("rm -f $remotePath") }
        // Returns stdout, or allOutput when stdout is blank, so a failure printed only to stderr
        // still reaches installFailureReason.
        return output.ifBlank { result.allOutput }
    }

    // Reads the stream output as UTF-8 text, capped at MAX_OUTPUT_CHARS; a read error ends the output.
    private fun AdbStream.readStreamText(): String {
        val input = openInputStream()
        val output = StringBuilder()
        val buffer = ByteArray(READ_BUFFER_SIZE)
        while (output.length < MAX_OUTPUT_CHARS) {
            // A read IOException ends the text with what has been read so far instead of failing
            // the caller.
            val length = try {
                input.read(buffer, 0, READ_BUFFER_SIZE)
            } catch (e: IOException) {
                break
            }
            if (length < 0) break
            if (length > 0) output.append(String(buffer, 0, length, Charsets.UTF_8))
        }
        return output.toString()
    }

    /**
     * Follows the cause chain at most 8 steps and stops at a self-cause. For example, a wrapper
     * caused by an IOException caused by a ConnectException returns the ConnectException.
     */
    private fun Throwable.rootCause(): Throwable {
        var current = this
        repeat(8) {
            val next = current.cause ?: return current
            if (next === current) return current
            current = next
        }
        return current
    }

    /**
     * Takes the first non-blank trimmed line and drops a leading "Failure". For example, "Failure
     * [INSTALL_FAILED_X]" gives "[INSTALL_FAILED_X]", a line that is just "Failure" is kept as is,
     * and blank output gives a fixed message.
     */
    internal fun installFailureReason(raw: String): String {
        val line = raw.lineSequence()
            .map { it.trim() }
            .firstOrNull { it.isNotEmpty() }
            ?: return "워치가 설치를 거부했습니다"
        return line.removePrefix("Failure").trim().ifBlank { line }
    }

    /**
     * Maps a libadb-path error to a message; the first matching case wins, so pairing failures are
     * checked before connection errors. Most cases test both the exception and its root cause, but
     * AdbConnectTimeoutException and the IOException fallback test only the exception itself.
     */
    internal fun adbErrorMessage(e: Throwable): String {
        val cause = e.rootCause()
        return when {
            e is AdbPairingFailedException || cause is AdbPairingFailedException -> {
                // This uses the root cause's message, so the innermost error text is shown rather
                // than the wrapper's.
                val causeMessage = cause.message?.takeIf { it.isNotBlank() } ?: "알 수 없음"
                "워치와 페어링하지 못했습니다(연결은 시도하지 않았습니다). ① 워치의 `무선 디버깅` → `새 기기 페어링` 화면이 **열려 있는 동안** 실행했는지, ② 입력한 `페어링 포트`와 6자리 코드가 그 화면 표시값과 같은지 확인하세요. 이미 페어링된 워치라면 `페어링 포트`와 `코드`를 **비우고** `페어링+설치`를 누르세요. (사유: $causeMessage)"
            }
            e is AdbPairingRequiredException || cause is AdbPairingRequiredException ->
                "워치가 페어링을 요구합니다. 워치의 `무선 디버깅` → `새 기기 페어링`에 표시된 IP·페어링 포트·6자리 코드를 입력하고 `페어링+설치`를 누르세요."
            e is AdbAuthenticationFailedException || cause is AdbAuthenticationFailedException ->
                "워치가 디버깅을 허용하지 않았습니다. 워치 화면의 `디버깅 허용` 팝업에서 `허용`을 누르세요. 팝업이 다시 안 뜨면 워치에서 `ADB 디버깅`/`무선 디버깅`을 껐다 켠 뒤 재시도하세요."
            e is AdbConnectTimeoutException ->
                "워치에 연결하지 못했습니다(시간 초과). ① 폰과 워치가 같은 Wi-Fi인지, ② 워치의 Wi-Fi가 켜져 있는지, ③ IP와 연결 포트가 `무선 디버깅` 메인 화면 표시값과 같은지 확인하세요. 갤럭시워치는 `자동 Wi-Fi 끄기`를 켜야 연결이 유지됩니다."
            cause is ConnectException -> {
                val message = cause.message ?: ""
                // ECONNABORTED or ECONNRESET anywhere in the message, in any case, gets the
                // wrong-port hint; any other ConnectException gets the refused-connection hint.
                if (message.contains("ECONNABORTED", true) || message.contains("ECONNRESET", true)) {
                    "워치가 연결을 끊었습니다(ECONNABORTED). 입력한 `연결 포트`가 `새 기기 페어링` 화면의 **페어링 포트**가 아닌지 확인하세요. `연결 포트`는 `무선 디버깅` **메인 화면**(보통 5555)에 표시된 값입니다. 페어링이 안 된 워치라면 `새 기기 페어링`에 표시된 `페어링 포트`·6자리 코드를 입력해 `페어링+설치`를 실행하세요."
                } else {
                    "워치가 연결을 거부했습니다. 입력한 `연결 포트`가 `무선 디버깅` 메인 화면의 값인지 확인하세요(페어링 포트가 아님). 페어링이 안 된 워치는 먼저 `새 기기 페어링` 정보를 입력해 `페어링+설치`를 실행하세요."
                }
            }
            cause is SocketTimeoutException ->
                "워치 응답이 없습니다(시간 초과). 같은 Wi-Fi인지 확인하고, 워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누르세요."
            cause is UnknownHostException ->
                "IP 주소를 확인하세요. 워치의 `무선 디버깅` 화면에 표시된 주소를 그대로 입력하세요."
            // Falls back to the exception's own message, then to a fixed text for IOException or
            // the class name for other errors.
            e is IOException -> e.message?.trim()?.takeIf { it.isNotEmpty() }
                ?: "워치와 통신하지 못했습니다."
            else -> e.message?.trim()?.takeIf { it.isNotEmpty() } ?: e::class.java.simpleName
        }
    }

    /**
     * dadb counterpart of adbErrorMessage, also first match wins. An AdbConnectException whose
     * root cause is a SocketTimeoutException gets the approve-prompt message, not the generic
     * connect one.
     */
    internal fun dadbErrorMessage(e: Throwable): String {
        val cause = e.rootCause()
        return when {
            e is AdbAuthException || cause is AdbAuthException ->
                "워치가 디버깅을 허용하지 않았습니다. 워치 화면의 `디버깅 허용` 팝업에서 `허용`을 누르거나, `무선 디버깅` → `새 기기 페어링`으로 다시 페어링하세요. (dadb 는 페어링 코드를 직접 처리하지 못합니다. 최초 페어링은 `페어링+설치` 사용)"
            e is AdbTimeoutException || cause is AdbTimeoutException ->
                "워치 응답이 없습니다(시간 초과). 같은 Wi-Fi인지 확인하고, 워치 화면에 `디버깅 허용` 팝업이 뜨면 `허용`을 누르세요."
            e is AdbConnectException || cause is AdbConnectException -> when {
                cause is SocketTimeoutException ->
                    "워치 응답이 없습니다. 워치 화면의 `디버깅 허용` 팝업에서 `허용`을 누르세요."
                else ->
                    "워치에 연결하지 못했습니다. IP·연결 포트가 맞는지, 폰과 워치가 같은 Wi-Fi 인지 확인하세요. 페어링이 안 됐다면 `페어링+설치`를 먼저 실행하세요."
            }
            cause is ConnectException -> "워치가 연결을 거부했습니다. 연결 포트(페어링 포트 아님)를 확인하세요."
            cause is SocketTimeoutException ->
                "워치 응답이 없습니다(시간 초과). 같은 Wi-Fi인지 확인하세요."
            cause is UnknownHostException -> "IP 주소를 확인하세요."
            else -> e.message?.trim()?.takeIf { it.isNotEmpty() } ?: e::class.java.simpleName
        }
    }

    /**
     * Passes on the inner message and cause so rootCause and the pairing message can reach the
     * original error.
     */
    class AdbPairingFailedException(cause: Throwable) : IOException(cause.message, cause)

    class AdbConnectTimeoutException : IOException("ADB connect timed out")

    // Minimal DER encoder for the self-signed libadb certificate.
    object Der {
        /**
         * The tag is written as one byte, so only tags below 256 fit; the length uses
         * encodeLength.
         */
        fun tlv(tag: Int, content: ByteArray): ByteArray =
            concat(arrayOf(byteArrayOf(tag.toByte()), encodeLength(content.size), content))

        fun sequence(vararg items: ByteArray): ByteArray = tlv(0x30, concat(items))
        fun set(vararg items: ByteArray): ByteArray = tlv(0x31, concat(items))
        /**
         * Sets the constructed context-specific bits, so tag 0 becomes 0xA0.
         */
        fun contextExplicit(tag: Int, content: ByteArray): ByteArray = tlv(0xA0 or tag, content)
        /**
         * toByteArray gives minimal two's complement and adds a leading zero when the top bit is
         * set, so a 2048-bit modulus is encoded in 257 bytes and stays positive.
         */
        fun integer(value: BigInteger): ByteArray = tlv(0x02, value.toByteArray())
        /**
         * Encodes a dotted OID: the first two arcs go into one byte as 40*a+b, so "1.2" gives 42.
         * Each later arc is written in base 128, most significant group first, with the high bit
         * set on every byte but the last. For example, 840 gives 0x86 0x48, and an arc of 0 gives
         * a single 0 byte.
         */
        fun oid(oid: String): ByteArray {
            val parts = oid.split('.').map { it.toLong() }
            val bytes = ByteArrayOutputStream()
            bytes.write((parts[0] * 40 + parts[1]).toInt())
            for (part in parts.drop(2)) {
                var current = part
                val buffer = ArrayList<Byte>()
                buffer.add((current and 0x7FL).toByte())
                current = current shr 7
                while (current > 0) {
                    buffer.add(((current and 0x7FL) or 0x80L).toByte())
                    current = current shr 7
                }
                buffer.indices.reversed().forEach { bytes.write(buffer[it].toInt()) }
            }
            return tlv(0x06, bytes.toByteArray())
        }

        fun utf8(value: String): ByteArray = tlv(0x0C, value.toByteArray(Charsets.UTF_8))
        /**
         * UTCTime with a two-digit year in GMT and a trailing Z; the formatter is created per
         * call.
         */
        fun utcTime(date: Date): ByteArray {
            val formatter = SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            return tlv(0x17, formatter.format(date).toByteArray(Charsets.US_ASCII))
        }

        /**
         * The leading 0 byte says no bits of the last byte are unused, since content is always
         * whole bytes.
         */
        fun bitString(value: ByteArray): ByteArray = tlv(0x03, concat(arrayOf(byteArrayOf(0), value)))
        fun nullValue(): ByteArray = byteArrayOf(0x05, 0x00)

        /**
         * Short form below 128; otherwise 0x80 plus the byte count, then the length big-endian.
         * For example, 300 gives 0x82 0x01 0x2C.
         */
        private fun encodeLength(length: Int): ByteArray {
            if (length < 128) return byteArrayOf(length.toByte())
            var octets = 0
            var value = length
            while (value > 0) {
                octets++
                value = value ushr 8
            }
            val bytes = ByteArray(octets + 1)
            bytes[0] = (octets or 0x80).toByte()
            value = length
            for (index in bytes.lastIndex downTo 1) {
                bytes[index] = (value and 0xFF).toByte()
                value = value ushr 8
            }
            return bytes
        }

        fun concat(arrays: Array<out ByteArray>): ByteArray {
            val output = ByteArrayOutputStream()
            arrays.forEach { output.write(it, 0, it.size) }
            return output.toByteArray()
        }
    }

    /**
     * Chunk size for readStreamText; the same value is the buffer size and the read limit.
     */
    private const val READ_BUFFER_SIZE = 4096
}
