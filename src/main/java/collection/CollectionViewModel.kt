package collection

// The player's subtitle overlay: which of its two lists holds focus, the options or the style rail
// (LoginResultHandler's and OptionSelectAction's picked option, SubtitleStyleFocusAction's STYLE).
enum class CollectionViewModel { OPTION, STYLE }
