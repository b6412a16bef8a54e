/*
 * Lists the launcher's visual styles, each carrying the display label shown for it.
 */
package com.example.frutigerlauncher

enum class LauncherStyle(val label: String) {
    AERO("Frutiger Aero"),
    ECO("Frutiger Eco"),
    HELVETICA("Helvetica"),
    DORFIC("Dorfic"),
    METRO("Frutiger Metro"),
    DARK_AERO("Dark Aero")
}
