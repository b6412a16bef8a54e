/*
 * Shared helpers for the Robolectric tests. installStandIn registers an app with Robolectric's
 * package manager so that it resolves as an ACTION_MAIN / CATEGORY_LAUNCHER activity. The
 * MainActivity extensions get the live activity out of a scenario, drain the intents it started
 * and sample a screen pixel.
 */
package com.example.frutigerlauncher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installs a stand-in app, package test.<label>, with one launcher activity labelled label. */
fun installStandIn(label: String): String {
    // "Delta" gives test.delta, so two labels that differ only in case would map to the same
    // package.
    val pkg = "test.${label.lowercase()}"
    val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    val activity = ActivityInfo().apply {
        packageName = pkg
        name = "$pkg.Main"
        applicationInfo = app
        nonLocalizedLabel = label
        exported = true
    }
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
    pm.addOrUpdateActivity(activity)
    // Without this filter the activity is installed but not matched by a launcher-intent query.
    pm.addIntentFilterForActivity(
        ComponentName(pkg, activity.name),
        IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
    )
    return pkg
}

fun ActivityScenario<MainActivity>.activity(): MainActivity {
    var result: MainActivity? = null
    // onActivity runs the block on the main thread before it returns, so result is set when the
    // next line reads it.
    onActivity { result = it }
    return result!!
}

/** Every intent the activity has started since the last call, oldest first. */
fun MainActivity.startedIntents(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList()

/** The colour of the screen at the middle of its left edge, past the system bar. */
fun MainActivity.leftEdgePixel(): Int = window.decorView.drawToBitmap().let { it.getPixel(4, it.height / 2) }

/**
 * A 60×100 ARGB bitmap filled with one colour.
 */
fun solidBitmap(color: Int): Bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
