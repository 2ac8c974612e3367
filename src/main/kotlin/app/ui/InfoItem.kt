package app.ui

/** What the info card shows. */
class InfoItem(val title: String, val body: String)
