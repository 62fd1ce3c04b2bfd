package app.privacy

/**
 * The freemium credentials shown in the upgrade message: the external reference id as the
 * document name and the signature as the document version. Either may be empty when not stored.
 */
data class PrivacyDocumentInfo(val documentName: String?, val documentVersion: String?)
