// Stand-in for Compose's scrolling modifier under its obfuscated name; nothing scrolls.
package androidx.compose.foundation

class e_2(val state: Any, val reverse: Boolean, val flingBehavior: Any?, val scrollable: Boolean, val vertical: Boolean)
