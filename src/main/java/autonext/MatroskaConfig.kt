package autonext

/** What the MKV path does: Dolby Vision conversion, the subtitle fix and the NAL rewrite. */
internal data class MatroskaConfig(
    val dvConfig: DolbyVisionConversionConfig,
    val fixSubtitles: Boolean,
    val nalRewrite: Boolean,
)
