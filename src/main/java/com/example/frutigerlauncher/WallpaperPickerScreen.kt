/*
 * Shows a full-screen wallpaper picker that groups a fixed list of drawable resources by category,
 * and sets a chosen image as the device wallpaper. The picker keeps the tapped item in state, and
 * a non-null selection draws a preview overlay on top of the category list. The overlay's buttons
 * launch coroutines that all receive the same busy flag and the same feedback message state.
 * applyWallpaper decodes a resource and hands it to the platform WallpaperManager with the
 * caller's flags. When the home-screen flag is set and an app-side manager is passed, it also
 * caches the image as a JPEG and pushes the bitmap into that manager, decoding and writing on the
 * IO dispatcher and touching the manager only on Main.
 */
package com.example.frutigerlauncher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The list is built once and shared by reference: getBuiltInWallpapers returns this same list, and
 * the picker filters it per category, so the order here sets the thumbnail order within each
 * strip.
 */
private val builtInWallpapers: List<WallpaperItem> = listOf(
    // Frutiger Aero 
    WallpaperItem(R.drawable.frutiger_aero_wallpaper_1, "", WallpaperCategory.FRUTIGER_AERO),
    WallpaperItem(R.drawable.frutiger_aero_wallpaper_2, "", WallpaperCategory.FRUTIGER_AERO),
    WallpaperItem(R.drawable.frutiger_aero_wallpaper_3, "", WallpaperCategory.FRUTIGER_AERO),

    //  Frutiger Eco 
    WallpaperItem(R.drawable.frutiger_eco_wallpaper_1, "", WallpaperCategory.FRUTIGER_ECO),
    WallpaperItem(R.drawable.frutiger_eco_wallpaper_2, "", WallpaperCategory.FRUTIGER_ECO),
    WallpaperItem(R.drawable.frutiger_eco_wallpaper_3, "", WallpaperCategory.FRUTIGER_ECO),

    //  Helvetica Aqua 
    WallpaperItem(R.drawable.helvetica_aqua_aero, "", WallpaperCategory.HELVETICA_AQUA),
    WallpaperItem(R.drawable.helvetica_aqua_aero_2, "", WallpaperCategory.HELVETICA_AQUA),

    //  Dorfic 
    WallpaperItem(R.drawable.dorfic_wallpaper_1, "", WallpaperCategory.DORFIC),
    WallpaperItem(R.drawable.dorfic_wallpaper_2, "", WallpaperCategory.DORFIC),
    WallpaperItem(R.drawable.dorfic_wallpaper_3, "", WallpaperCategory.DORFIC),

    //  Frutiger Metro 
    WallpaperItem(R.drawable.frutiger_metro, "", WallpaperCategory.FRUTIGER_METRO),
    WallpaperItem(R.drawable.frutiger_metro2, "", WallpaperCategory.FRUTIGER_METRO),

    //  Dark Aero 
    WallpaperItem(R.drawable.dark_aero, "", WallpaperCategory.DARK_AERO),
    WallpaperItem(R.drawable.dark_aero_blue, "", WallpaperCategory.DARK_AERO)
)

// Public accessor 
fun getBuiltInWallpapers(): List<WallpaperItem> = builtInWallpapers

// System applier
suspend fun applyWallpaper(
    context: Context,
    resId: Int,
    flags: Int,
    appWallpaperManager: WallpaperManager? = null
) {
    // Decode on IO thread to keep Main thread free
    val bitmap = withContext(Dispatchers.IO) {
        // decodeResource gives null when the resource cannot be decoded; the elvis return below
        // then ends the call before anything is set, cached or published.
        BitmapFactory.decodeResource(context.resources, resId)
    } ?: return

    // Apply to OS 
    withContext(Dispatchers.IO) {
        // Any exception from the platform call is caught and dropped, and execution goes on to the
        // mirroring step below with the same bitmap.
        runCatching {
            // A null crop hint uses the whole bitmap, allowBackup is true, and the caller's flags
            // choose home, lock or both.
            android.app.WallpaperManager
                .getInstance(context)
                .setBitmap(bitmap, null, true, flags)
        }
    }

    // Only the home screen is mirrored in the app: write the disk cache off Main,
    // then update the live Compose state on Main.
    if (appWallpaperManager != null && flags and android.app.WallpaperManager.FLAG_SYSTEM != 0) {
        // Kotlin reads this as (flags and FLAG_SYSTEM) != 0, because the infix and binds tighter
        // than !=. For example, FLAG_LOCK alone masks to 0 and skips the block, while FLAG_SYSTEM
        // or FLAG_LOCK passes.
        withContext(Dispatchers.IO) {
            runCatching {
                // The same file in filesDir is overwritten on each home apply, so only the latest
                // image is kept. use closes the stream even if compress throws, and runCatching
                // then drops the error.
                File(context.filesDir, "custom_wallpaper.jpg").outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }               }
        }
        // Update live Compose state on Main.
        withContext(Dispatchers.Main) {
            // This runs only after the IO block has returned, so the file write has finished or
            // failed before the bitmap changes. The bitmap is set even when the write failed.
            appWallpaperManager.wallpaperBitmap = bitmap
        }
    }
}

// Full-screen picker
@Composable
fun WallpaperPickerScreen(
    onDismiss: () -> Unit,
    manager: WallpaperManager? = null
) {
    // Holds the tapped thumbnail, and null hides the preview. remember keeps it only across
    // recompositions, so it resets when the screen leaves composition.
    var selected: WallpaperItem? by remember { mutableStateOf(null) }

    Box(Modifier.fillMaxSize().background(Color(0xFF050F1A))) {
        // The bottom content padding lets the last section scroll clear of the screen edge.
        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 32.dp)
        ) {
            // Header row
            item { WallpaperPickerHeader(onDismiss = onDismiss)(this) }

            // One section per category
            WallpaperCategory.entries.forEach { category ->
                val wallpapers = builtInWallpapers.filter { it.category == category }
                // Every enum entry gets an item, in declaration order, even when no wallpaper
                // matches, and WallpaperSection then shows a placeholder. The filter runs over the
                // whole list for each category every time this content lambda runs.
                item {
                    WallpaperSection(
                        category         = category,
                        items            = wallpapers,
                        onThumbnailClick = { selected = it }
                    )
                }
            }
        }

        // Preview overlay (shown on top of everything)
        selected?.let { wallpaper ->
            WallpaperPreviewOverlay(
                item      = wallpaper,
                manager   = manager,
                onDismiss = { selected = null }
            )
        }
    }
}

//Category section
@Composable
fun WallpaperSection(
    category: WallpaperCategory,
    items: List<WallpaperItem>,
    onThumbnailClick: (WallpaperItem) -> Unit
) {
    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        // Category label
        Text(
            text       = category.label,
            modifier   = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color      = Color.White,
            fontSize   = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // An empty list draws a fixed 120 dp placeholder card in place of a zero-height row, so
        // the label never sits over nothing.
        if (items.isEmpty()) {
            // Empty category placeholder (wallpapers coming later)
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(120.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFF1A2A3A)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text      = "Coming soon — add ${category.label} wallpapers\nto res/drawable/",
                    color     = Color(0x88FFFFFF),
                    fontSize  = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Horizontal thumbnail row
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding        = PaddingValues(horizontal = 16.dp)
            ) {
                // This is LazyListScope.items called with the items parameter. Each click hands
                // the tapped item back up so the parent can set its selection.
                items(items) { wallpaper ->
                    WallpaperThumbnail(wallpaper) { onThumbnailClick(wallpaper) }
                }
            }
        }
    }
}

// Thumbnail card in strip
@Composable
fun WallpaperThumbnail(item: WallpaperItem, onClick: () -> Unit) {
    // clip comes before clickable, so the press ripple is also cut to the rounded corners. The
    // fixed 110 by 180 dp size gives every card the same portrait shape whatever the image size.
    Box(
        Modifier
            .width(110.dp)
            .height(180.dp)
            .clip(RoundedCornerShape(14.dp))
            .clickable { onClick() }
    ) {
        // Crop scales the image to fill the card while keeping its aspect ratio, and trims the
        // overflow.
        Image(
            painter          = painterResource(item.resId),
            contentDescription = item.name,
            modifier         = Modifier.fillMaxSize(),
            contentScale     = ContentScale.Crop
        )
        // Label overlay at the bottom of the thumbnail
        Box(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0xAA000000))
                    )
                )
                .padding(6.dp)
        ) {
            // The gradient behind this label darkens toward the bottom so the white text stays
            // readable over any image.
            Text(
                text       = item.name,
                color      = Color.White,
                fontSize   = 11.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// Preview overlay
@Composable
fun WallpaperPreviewOverlay(
    item: WallpaperItem,
    manager: WallpaperManager? = null,
    onDismiss: () -> Unit
) {
    // Composition locals can only be read during composition, so the context is captured here for
    // the launched coroutines.
    val context = LocalContext.current
    // The scope is tied to this overlay. When the overlay leaves composition, for example after ✕
    // clears the selection, any apply still running is cancelled.
    val scope = rememberCoroutineScope()
    // A single flag is shared by all three buttons, so only one apply can run at a time. It is set
    // before launch, and only the apply function clears it.
    val applyingState = remember { mutableStateOf(false) }
    // Delegating to the same state object lets the buttons read and set a plain Boolean while the
    // apply functions receive the state itself.
    var applying: Boolean by applyingState
    // Starts as an empty message. feedback below maps null to empty too, so either value hides the
    // message line.
    val feedbackState = remember { mutableStateOf<String?>("") }
    val feedback = feedbackState.value.orEmpty()

    Box(Modifier.fillMaxSize().background(Color(0xEE000000))) {
        Image(
            painter            = painterResource(item.resId),
            contentDescription = item.name,
            modifier           = Modifier.fillMaxSize(),
            contentScale       = ContentScale.Crop
        )

        // ✕ top-left
        Text(
            text     = "✕",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(20.dp)
                .clickable { onDismiss() },
            color    = Color.White,
            fontSize = 22.sp
        )

        // Bottom action panel
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(listOf(Color.Transparent, Color(0xDD000000)))
                )
                .padding(24.dp),
            horizontalAlignment  = Alignment.CenterHorizontally,
            verticalArrangement  = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text       = item.name,
                color      = Color.White,
                fontSize   = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // This line appears only after an apply function has set a non-empty message.
            if (feedback.isNotEmpty()) {
                Text(feedback, color = Color(0xFF00E676), fontSize = 13.sp)
            }

            // Both buttons take weight 1f, so they split the row width evenly after the 12 dp gap.
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment    = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Home Screen
                WallpaperActionButton(
                    label    = if (applying) "Applying…" else "🏠 Home Screen",
                    modifier = Modifier.weight(1f),
                    enabled  = !applying,
                    onClick  = {
                        applying = true
                        scope.launch {
                            // While this runs, all three buttons are disabled until the apply function
                            // resets applying.
                            applyHomeScreenWallpaper(context, item, manager, feedbackState, applyingState)
                        }
                    }
                )
                // Lock Screen
                WallpaperActionButton(
                    label    = if (!applying) "🔒 Lock Screen" else "Applying…",
                    modifier = Modifier.weight(1f),
                    enabled  = !applying,
                    onClick  = {
                        applying = true
                        scope.launch {
                            // This label tests !applying with the branches swapped, but it gives
                            // the same result as the home button: Applying… while busy.
                            applyLockScreenWallpaper(context, item, manager, feedbackState, applyingState)
                        }
                    }
                )
            }

            // Both screens — full width
            WallpaperActionButton(
                label    = "✨ Set Both",
                modifier = Modifier.fillMaxWidth(),
                enabled  = !applying,
                primary  = true,
                onClick  = {
                    applying = true
                    scope.launch {
                        // Unlike the two buttons above, this label stays the same while applying;
                        // only enabled changes.
                        applyHomeAndLockWallpaper(context, item, manager, feedbackState, applyingState)
                    }
                }
            )
        }
    }
}

//  Styled action button
@Composable
fun WallpaperActionButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primary: Boolean = false,
    onClick: () -> Unit
) {
    // Primary buttons get an opaque green-to-blue gradient, and the others a translucent white one
    // that lets the preview image show through.
    val gradientColors = if (primary)
        listOf(Color(0xFF00E676), Color(0xFF00B0FF))
    else
        listOf(Color(0x88FFFFFF), Color(0x55FFFFFF))

    // When disabled, no clickable modifier is added, so taps do nothing and there is no ripple,
    // but the colors do not change. Padding comes after clickable, so the padded area is inside
    // the tap target.
    Box(
        modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(gradientColors))
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Dark text sits on the bright primary gradient, and white text on the translucent one.
        Text(
            text       = label,
            color      = if (primary) Color(0xFF003300) else Color.White,
            fontSize   = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
