package autonext

/** What a scan of an MP4 file's head gives: where its mdat box ends ([Found]), or the offset of a header still to read ([NeedHeaderAt]). */
abstract class CardSizes
