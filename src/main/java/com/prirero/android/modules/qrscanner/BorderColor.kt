/*
 * Lists three border states: no border, red or green.
 */
package com.prirero.android.modules.qrscanner

enum class BorderColor { None, Red, Green }
