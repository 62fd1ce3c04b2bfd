/*
 * Defines constant flag keys for the TLogin migration: whether login replaces registration, when
 * the migration dialog was last shown, and the dialog's texts.
 */
package de.meldalio.smarthomeb2c.commons.featureflags

object MigrationFlags {
    const val T_LOGIN_INSTEAD_OF_REGISTRATION =
        "Migration.TLogin.insteadOf.registration"

    const val T_LOGIN_MIGRATION_DIALOG_LAST_SHOWN_DATE =
        "Migration.TLogin.dialog.lastShown.date"

    /**
     * Each title or text key comes as a pair whose members differ only in the final de or en part.
     */
    const val T_LOGIN_MIGRATION_DIALOG_TITLE_DE =
        "Migration.TLogin.dialog.title.de"

    const val T_LOGIN_MIGRATION_DIALOG_TITLE_EN =
        "Migration.TLogin.dialog.title.en"

    const val T_LOGIN_MIGRATION_DIALOG_TEXT_DE =
        "Migration.TLogin.dialog.text.de"

    const val T_LOGIN_MIGRATION_DIALOG_TEXT_EN =
        "Migration.TLogin.dialog.text.en"
}
