package com.welvotra.sdks.smartvoicekitwidgets

/** The styles ConfirmationButtonsGroup wraps its positive and negative buttons' context in. */
object ButtonThemes {
    val positiveTheme: Int get() = StyleIds.positiveButton
    val negativeTheme: Int get() = StyleIds.negativeButton
}
