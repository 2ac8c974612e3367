// Stand-in for Compose's scrolling modifier under its obfuscated name; nothing scrolls.
package androidx.compose.foundation

class e_2(state: Any, reverse: Boolean, flingBehavior: Any?, scrollable: Boolean, vertical: Boolean)
