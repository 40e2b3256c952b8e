@file:JvmName("AppUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import de.talnolor.android.utils.R
import ellazo.DialogClickListener
import ellazo.DismissListenerAdapter
import ellazo.KeyboardRunnable
import ellazo.ReleasingRunnable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

private val applicationIdLazy = lazy(ApplicationIdReader)
/**
 * Returns the application id for the current application.
 */
val applicationId: String
    get() = applicationIdLazy.value

private val isLibraryLazy = lazy(LibraryBuildCheck)
/**
 * Returns whether the current application is a library or not.
 */
val isLibrary: Boolean
    get() = isLibraryLazy.value

private val versionLabelLazy = lazy(VersionLabelReader)
/**
 * Returns the talnolor version shipped with this app.
 */
val versionLabel: String
    get() = versionLabelLazy.value

private val flavorLazy = lazy(FlavorReader)
val flavor: String
    get() = flavorLazy.value

private val versionCodeLazy = lazy(VersionCodeReader)
val versionCode: Int
    get() = versionCodeLazy.value

private val versionDevelopInfoLazy = lazy(VersionDevelopInfoReader)
val versionDevelopInfo: String
    get() = versionDevelopInfoLazy.value

private val versionBuildYearLazy = lazy(VersionBuildYearReader)
val versionBuildYear: String
    get() = versionBuildYearLazy.value

private val buildJobVariantLazy = lazy(BuildJobVariantReader)
val buildJobVariant: String
    get() = buildJobVariantLazy.value


/**
 * Read once at class load via reflection; a missing BuildConfig or field yields null, which makes
 * debug false.
 */
private val debug: Boolean = "DEBUG".equals(
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("BUILD_TYPE")?.tryGetValue(null) as? String,
    ignoreCase = true,
)

val isDebug: Boolean
    get() = debug

private val hciVersionLazy = lazy(HciVersionReader)
val hciVersion: String
    get() = hciVersionLazy.value

private val hciVersionCodeLazy = lazy(HciVersionCodeReader)

fun getHciVersionCode(): Double {
    return hciVersionCodeLazy.value.toDouble()
}

/**
 * Whether the loaded BuildConfig of the app declares a field with the given name.
 */
internal fun hasBuildConfigField(fieldName: String): Boolean =
    tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField(fieldName) != null

fun getAppVersionName(withFlavor: Boolean): String {
    // A missing version field is interpolated below as the text "null".
    val version = tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("TALNOLOR_VERSION_NAME")?.tryGetValue(null) as? String

    return if (withFlavor) {
        "$version $flavor"
    } else {
        "$version"
    }
}

/**
 * Get the versionName of the coat app.
 *
 * @receiver any context of the coat app
 * @return the coat app's versionName or null if it can't be read
 */
fun Context.getCoatVersionName(): String? {
    return try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * Returns the version of the installed Google Play services, or "missing" if they are not installed.
 */
@Suppress("DEPRECATION")
fun Context.getPlayServicesVersion(): String {
    return try {
        val packageInfo = packageManager.getPackageInfo("com.google.android.gms", 0)
        "${packageInfo.versionName} (Code: ${packageInfo.versionCode})"
    } catch (e: PackageManager.NameNotFoundException) {
        "missing"
    }
}

/**
 * Get the default user-agent string.
 */
fun getDefaultUserAgent(): String = StringBuilder(64).apply {
    append("Dalvik/")
    append(System.getProperty("java.vm.version"))
    append(" (Linux; U; Android ")

    // Falls back to "1.0" when the release string is empty so the user-agent keeps its shape.
    append(Build.VERSION.RELEASE.takeIf { it.isNotEmpty() } ?: "1.0")

    // The model is appended only on release builds, giving e.g. "Dalvik/2.1.0 (Linux; U; Android
    // 13; Pixel 7 Build/TQ3A)".
    if (Build.VERSION.CODENAME == "REL") {
        Build.MODEL.takeIf { it.isNotEmpty() }?.also { model ->
            append("; ")
            append(model)
        }
    }
    Build.ID.takeIf { it.isNotEmpty() }?.also { id ->
        append(" Build/")
        append(id)
    }
    append(")")
}.toString()

val flavors: Array<String>
    /**
     * Returns the flavor names of the currently loaded BuildConfig.class of the app
     *
     * @return one entry per flavor dimension
     */
    get() = (tryGetClass("de.talnolor.android.BuildConfig")
        ?.tryGetField("BUILD_FLAVOR_NAME")
        ?.tryGetValue(null) as? String)
        ?.split("-")
        ?.toTypedArray()
        ?: arrayOf()

fun Context.isGPSEnabled(): Boolean {
    return ContextCompat.getSystemService(this, LocationManager::class.java)
        ?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ?: false
}

@Suppress("DEPRECATION")
fun Context.isDeviceOnline(): Boolean {
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    if (connectivityManager != null) {
        // Any single network in CONNECTED state counts as online.
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo?.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
    } else {
        // no connectivityManager available
        return true
    }

    // Reached when no network is connected, including when there are no networks at all.
    return false
}

/**
 * Checks whether a network connection is available.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean =
    ContextCompat.getSystemService(this, ConnectivityManager::class.java)
        ?.run(ConnectivityManager::getActiveNetworkInfo)
        ?.isAvailable
        ?: false

fun Context.obtainResourceIdFromAttribute(attrId: Int): Int {
    val attributes = theme.obtainStyledAttributes(intArrayOf(attrId))
    val result = attributes.getResourceId(0, 0)
    attributes.recycle()
    // Zero means the theme attribute resolved to no resource, so this fails loudly instead of
    // returning an unusable id.
    if (result == 0) {
        throw Resources.NotFoundException(
            "Could not find Resource referenced by Theme-Attribute \"${resources.getResourceName(attrId)}\""
        )
    }
    return result
}

@JvmOverloads
fun assertConnectivity(
    context: Context,
    onDismiss: () -> Unit = AppUtilsAssertConnectivityClosure,
): Boolean {
    val deviceOnline = context.isDeviceOnline()
    // The dialog is shown only when offline; the return value lets callers abort the network
    // action either way.
    if (!deviceOnline) {
        AlertDialog.Builder(context).apply {
            setTitle(context.obtainResourceIdFromAttribute(R.attr.offlineTitle))
            setMessage(context.obtainResourceIdFromAttribute(R.attr.offlineMessage))
            setOnDismissListener(DismissListenerAdapter(onDismiss))
            setPositiveButton(context.obtainResourceIdFromAttribute(R.attr.offlineActionLabel), DialogClickListener())
            show()
        }
    }
    return deviceOnline
}

/**
 * Configures the rotation of the given activity
 *
 * Tablets follow the user's rotation setting, other devices are locked to PORTRAIT.
 */
@SuppressLint("SourceLockedOrientationActivity")
fun Activity.configureRotation() {
    requestedOrientation = if (resources.getString(R.string.haf_screen_type) == "tablet") {
        ActivityInfo.SCREEN_ORIENTATION_USER
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Context.createImageFile(cacheDirectoryPath: String): File {
    // The seconds-level timestamp is only a prefix; createTempFile adds a unique suffix, so two
    // calls in the same second still get different files.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "img_${timeStamp}_"
    val cacheDir = File(this.cacheDir, cacheDirectoryPath)
    // The result is ignored because mkdir returns false when the directory already exists.
    cacheDir.mkdir()

    return File.createTempFile(imageFileName, ".jpg", cacheDir)
}

/**
 * Opens a specific [appId] in the PlayStore.
 *
 * PlayStore-Applinks have the following scheme:
 * `http(s)://play.google.com/store/apps/details?id=<APP_ID>`
 *
 * Or for the app:
 * `market://details?id=<APP_ID>`
 */
@JvmOverloads
fun Context.openPlayStoreForApp(
    appId: String,
    openInBrowserIfNotInstalled: Boolean = false,
    flags: Int = 0,
): Boolean {
    // The market scheme is tried first; the browser link is used only when no store app handles it
    // and the caller allows it.
    return if (viewUrl("market://details?id=$appId", flags)) {
        true
    } else if (openInBrowserIfNotInstalled) {
        viewUrl("https://play.google.com/store/apps/details?id=$appId", flags)
    } else {
        false
    }
}

fun Context.isDataSaverEnabled(): Boolean =
    ContextCompat.getSystemService(this, ConnectivityManager::class.java)
        ?.let(ConnectivityManager::getRestrictBackgroundStatus) == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED

fun Context.isRtl(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Returns whether the play store is available on this device.
 *
 * Play Store Intent: `market://details?id=`
 */
fun Context.isPlayStoreAvailable(): Boolean =
    Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id="),
    ).let { intent ->
        packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    } != null

/**
 * Opens the settings dialog for the current app installation.
 *
 * This opens the system permission settings with all permission options the app might have.
 */
fun Context.openSystemPermissionSettingsForApp() {
    startActivity(getSystemSettingsIntent())
}

/**
 * Hides a keyboard instance that is shown for [shownView].
 */
fun Context.hideKeyboard(shownView: View?) {
    if (shownView == null) {
        return
    }
    val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(shownView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Displays a software keyboard instance that is shown for [shownView].
 */
fun showKeyboard(shownView: View?) {
    // Posting defers the request until the view has been laid out and can take input.
    fun showKeyboardNow(view: View) {
        view.post(KeyboardRunnable(1, view))
    }

    when {
        // With window focus already present no listener is needed, since a focus change may never
        // come.
        shownView?.hasWindowFocus() == true -> showKeyboardNow(shownView) // directly show keyboard, as the view already has focus
        shownView != null -> { // wait until the window of shownView gets focus
            shownView.viewTreeObserver?.addOnWindowFocusChangeListener(
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            showKeyboardNow(shownView)

                            // Removed after the first gain of focus so the keyboard is not
                            // reopened on every later focus change.
                            shownView.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }
                },
            )
        }
    }
}

@SuppressLint("DiscouragedApi")
fun Context.readResourceTable(property: String?): Properties? {
    // An unknown or null name gives 0, which is mapped to a null result instead of an exception.
    val resId = resources.getIdentifier(property, "raw", packageName)
    return if (resId != 0) {
        Properties().apply {
            // Properties are read as UTF-8, not the ISO-8859-1 default of
            // Properties.load(InputStream).
            InputStreamReader(resources.openRawResource(resId), "UTF-8")
                .use(::load)
        }
    } else {
        null // no properties for provided property
    }
}

@JvmOverloads
fun Context.sendMessage(
    messageSubject: String?,
    messageText: String?,
    additionalReceiverEmail: String? = null,
) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // The receiver extra is added only when given, so the user picks the receiver otherwise.
        if (additionalReceiverEmail != null) {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(additionalReceiverEmail))
        }
        putExtra(Intent.EXTRA_SUBJECT, messageSubject)
        putExtra(Intent.EXTRA_TEXT, messageText)
    }
    startActivityIfAvailable(intent)
}

/**
 * @param message the body of the message
 * @param phoneNumber the number of the receiver; if this is empty, it must be chosen by user
 */
@JvmOverloads
fun Context.sendSMS(
    message: String?,
    phoneNumber: String = "",
): Boolean =
    Intent(
        Intent.ACTION_SENDTO,
        Uri.parse("smsto:$phoneNumber"),
    ).apply {
        putExtra("sms_body", message)
    }.let { smsIntent ->
        startActivityIfAvailable(smsIntent)
    }

fun Context.isSMSAvailable(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ||
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)

fun Context.dialPhoneNumber(phoneNumber: String): Boolean {
    return Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }.let { dialIntent ->
        startActivityIfAvailable(dialIntent)
    }
}

fun Context.hasPermission(permission: String): Boolean =
    PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission)

fun Context.getFileProviderAuthority() = "${applicationContext.packageName}.haf_fileprovider"

fun runOnUiThread(runnable: Runnable) {
    // Runs synchronously when already on the main thread; otherwise the runnable is queued and
    // this returns before it runs.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}

fun runOnUiThreadAndWait(e: Runnable) {
    // Comparing threads rather than loopers: running directly on the main thread avoids blocking
    // it while waiting for itself, which would always hit the timeout.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        e.run()
        return
    }

    try {
        runBlocking {
            try {
                // Waits at most UI_THREAD_AND_WAIT_TIMEOUT_IN_MS (4000 ms); on timeout the caller
                // simply continues, so it must not rely on the runnable having finished.
                withTimeout(UI_THREAD_AND_WAIT_TIMEOUT_IN_MS, RunOnUiThreadAndWaitBlock(e))
            } catch (_: TimeoutCancellationException) {
                // timeout; returns void!
            }
        }
    } catch (e: InterruptedException) {
        // Restores the interrupt flag so callers further up can still see the interruption.
        Thread.currentThread().interrupt()
    }
}

/**
 * Runs [action] on the thread of [handler] and waits for it to finish, at most for the timeout.
 */
fun postOnHandlerAndWait(handler: Handler, action: Runnable) {
    // Running inline on the handler's own thread prevents a self-wait that could only end by
    // timeout.
    if (Looper.myLooper() == handler.looper) {
        action.run()
        return
    }
    // Starts with zero permits, so tryAcquire blocks until ReleasingRunnable releases one or the
    // timeout passes.
    val blocker = Semaphore(0)
    handler.post(ReleasingRunnable(action, blocker))

    try {
        // The result of tryAcquire is ignored, so after a timeout the action may still run later,
        // concurrently with the caller.
        blocker.tryAcquire(UI_THREAD_AND_WAIT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
    } catch (e: InterruptedException) {
        e.printStackTrace()
        Thread.currentThread().interrupt()
    }
}

fun Context.startActivityIfAvailable(intent: Intent): Boolean {
    // Any failure, e.g. no matching activity, gives false instead of propagating.
    return runCatching {
        startActivity(intent)
    }.isSuccess
}

@JvmOverloads
fun Context.viewUrl(url: String, flags: Int = 0): Boolean =
    Intent(
        Intent.ACTION_VIEW,
        Uri.parse(url),
    ).setFlags(flags).let { intent ->
        startActivityIfAvailable(intent)
    }

/**
 * Enables or disables the nightmode of the app depending on the corresponding manifest meta-data
 */
fun Context.setDarkmodeIfAvailable() {
    // A library must not override the night mode of the host app.
    if (isLibrary) {
        // don't change darkmode if we are in a haf-library
        return
    }
    val setting = try {
        // A missing meta-data entry defaults to false, which forces light mode.
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getBoolean("haf-darkmode-enabled", false) ?: false
    } catch (nfe: PackageManager.NameNotFoundException) {
        false
    }
    AppCompatDelegate.setDefaultNightMode(
        if (setting) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        },
    )
}

/**
 * Converts DensityPixels to actual pixels.
 */
fun Context.dpToPx(dp: Float): Int = dp.times(resources.displayMetrics.density).roundToInt()

/**
 * Divides by the density factor, e.g. 480 dpi gives 3, so 90 px is 30 dp.
 */
fun Context.pxToDp(px: Float): Float = px / (resources.displayMetrics.densityDpi / 160f)

@ColorInt
fun Context.getThemeAttrColor(@AttrRes colorAttr: Int): Int = TypedValue().apply {
    // Resolving with references followed gives the final color resource id for getColor.
    theme.resolveAttribute(colorAttr, this, true)
}.let { value ->
    getColor(value.resourceId)
}

fun Context.getThemeAttrString(@AttrRes stringAttr: Int): String? = TypedValue().apply {
    theme.resolveAttribute(stringAttr, this, true)
}.let { value ->
    value.takeIf { it.type == TypedValue.TYPE_STRING }?.let {
        getString(value.resourceId)
    }
}

@JvmOverloads
fun getResourceArray(context: Context, @ArrayRes arrayResource: Int, default: Int = 0): IntArray {
    val list = mutableListOf<Int>()

    context.resources.obtainTypedArray(arrayResource).run {
        for (i in 0 until this.length()) {
            // Entries that are not resources get the default id, 0 unless given.
            list += this.getResourceId(i, default)
        }
        // Recycled after reading so the TypedArray returns to the pool.
        recycle()
    }
    return list.toIntArray()
}

/**
 * Provides an intent for the system speech recognition.
 *
 * Can be used by calling [Activity#startActivityForResult].
 */
@JvmOverloads
fun getSpeechIntent(langModel: String = RecognizerIntent.LANGUAGE_MODEL_FREE_FORM): Intent =
    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            langModel,
        )

@SuppressLint("QueryPermissionsNeeded")
fun Context.isVoiceInputAvailable(): Boolean {
    return packageManager
        .queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0)
        .isNotEmpty()
}

fun Context.getSystemSettingsIntent(): Intent {
    return Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName"),
    ).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK allows starting this intent from a non-activity context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
}

/**
 * Upper bound for the blocking waits above; a longer wait on a busy main thread risks stalls.
 */
internal const val UI_THREAD_AND_WAIT_TIMEOUT_IN_MS = 4_000L
