/*
 * Runs the launcher's home activity. It asks the package manager for every launcher-category
 * activity, sorts them by label and keeps the list in Compose state that HomeScreen reads. The
 * composition holds the current style and two flags that decide whether the settings or wallpaper
 * picker overlay is drawn over the home screen, and the settings callbacks flip those flags or
 * change the style. The UI sends launch and uninstall requests back to this activity as package
 * names.
 */
package com.example.frutigerlauncher

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.example.frutigerlauncher.ui.theme.FrutigerLauncherTheme

class MainActivity : ComponentActivity() {

    /**
     * Compose state, so each reassignment in updateAppList recomposes HomeScreen with the new
     * list.
     */
    private var apps by mutableStateOf<List<ResolveInfo>>(emptyList())
    /**
     * Must be assigned before setContent runs, because the composition and the gallery result both
     * read it.
     */
    lateinit var wallpaperManager: WallpaperManager

    /**
     * Launchers have to be registered before the activity starts, which is why this is a property
     * initializer. The permission result is ignored.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * Handles the image chosen through onPickFromGallery. If the user cancels, the uri is null and
     * the wallpaper stays as it was.
     */
    private val wallpaperPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) wallpaperManager.setWallpaper(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Consume the back button
        onBackPressedDispatcher.addCallback(this) { }

        wallpaperManager = WallpaperManager(applicationContext)

        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

        // Fills the list before the first composition. onResume refreshes it later.
        updateAppList()

        setContent {
            FrutigerLauncherTheme {
                // Kept with remember rather than rememberSaveable, so the style goes back to AERO
                // when the activity is recreated.
                var currentStyle by remember { mutableStateOf(LauncherStyle.AERO) }
                var showWallpaperPicker by remember { mutableStateOf(false) }
                var showSettings by remember { mutableStateOf(false) }
                val theme = themeForStyle(currentStyle)
                val folderManager = remember { FolderManager(applicationContext) }
                // Remembered so the same lambda instance is passed to HomeScreen on every
                // recomposition.
                val onLaunchApp = remember { { pkg: String -> launchApp(pkg) } }
                val onUninstallApp = remember { { pkg: String -> uninstallApp(pkg) } }
                val onOpenSettings = remember { { showSettings = true } }

                HomeScreen(
                    apps = apps,
                    onLaunchApp = onLaunchApp,
                    onUninstallApp = onUninstallApp,
                    theme = theme,
                    style = currentStyle,
                    onOpenSettings = onOpenSettings,
                    folderManager = folderManager,
                    wallpaperBitmap = wallpaperManager.wallpaperBitmap
                )

                if (showWallpaperPicker) {
                    val onCloseWallpaperPicker = remember { { showWallpaperPicker = false } }
                    WallpaperPickerScreen(onDismiss = onCloseWallpaperPicker, manager = wallpaperManager)
                }

                if (showSettings) {
                    val onStyleSelected = remember { { style: LauncherStyle ->
                        currentStyle = style
                        showSettings = false
                    } }
                    val hasWallpaper = wallpaperManager.wallpaperBitmap != null
                    // Settings are closed before the picker opens, so only one overlay is shown at
                    // a time.
                    val onChooseWallpaper = remember { {
                        showSettings = false
                        showWallpaperPicker = true
                    } }
                    val onClearWallpaper = remember { {
                        wallpaperManager.clearWallpaper()
                        showSettings = false
                    } }
                    val onDismissSettings = remember { { showSettings = false } }
                    val onPickFromGallery = remember { { wallpaperPickerLauncher.launch("image/*") } }

                    SettingsScreen(
                        currentStyle = currentStyle,
                        onStyleSelected = onStyleSelected,
                        hasWallpaper = hasWallpaper,
                        onChooseWallpaper = onChooseWallpaper,
                        onClearWallpaper = onClearWallpaper,
                        onDismiss = onDismissSettings,
                        onPickFromGallery = onPickFromGallery
                    )
                }
            }
        }
    }

    /**
     * Refreshes the list so that apps installed or removed while the launcher was in the
     * background show up.
     */
    override fun onResume() {
        super.onResume()
        updateAppList()
    }

    private fun updateAppList() {
        val pm = packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        val activities = pm.queryIntentActivities(mainIntent, 0)
        // Sorts without regard to case, so the labels "maps" and "Camera" come out as Camera,
        // maps.
        apps = activities.sortedBy { it.loadLabel(pm).toString().lowercase() }
    }

    internal fun launchApp(packageName: String) {
        // Returns null for a package with no launchable entry, and then nothing is started.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) startActivity(intent)
    }

    internal fun uninstallApp(packageName: String) {
        // A blank name returns before the toast or the delete request.
        if (packageName.isBlank()) return
        Toast.makeText(this, "Requesting uninstall for: $packageName", Toast.LENGTH_SHORT).show()
        try {
            // Builds a URI such as "package:com.foo", which the ACTION_DELETE handler reads to
            // find the target.
            val uri = Uri.fromParts("package", packageName, null)

            val intent = Intent(Intent.ACTION_DELETE, uri)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // If no activity handles the request, the exception is caught and shown as a long
            // toast instead of crashing the launcher.
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Error triggering uninstall: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        }
    }
}
