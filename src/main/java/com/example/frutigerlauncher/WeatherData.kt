/*
 * Plain value holder for one weather reading; equality compares all four fields.
 */
package com.example.frutigerlauncher

data class WeatherData(
    val tempC: Int,
    val condition: String,
    val icon: String,
    val city: String
)
