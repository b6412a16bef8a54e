/*
 * Fixed set of wallpaper categories, each carrying its display label.
 */
package com.example.frutigerlauncher

enum class WallpaperCategory(val label: String) {
    FRUTIGER_AERO("Frutiger Aero"),
    FRUTIGER_ECO("Frutiger Eco"),
    HELVETICA_AQUA("Helvetica Aqua Aero"),
    DORFIC("Dorfic"),
    FRUTIGER_METRO("Frutiger Metro"),
    DARK_AERO("Dark Aero")
}
