package app.player

import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import com.teltavan.tv.data.local.SubtitleStyleSettings

// What PlayerStateHelpers reads of the stored subtitle languages under its own names: "show only preferred languages" is
// the filter; no setting asks for the audio track's language to be added, so that stays off.
val SubtitleStyleSettings.filterByLanguage: Boolean get() = showOnlyPreferredLanguages
val SubtitleStyleSettings.matchAudioLanguage: Boolean get() = false
val SubtitleStyleSettings.secondaryLanguage: String? get() = secondaryPreferredLanguage

// A cloud folder's and file's names as the cloud resume point (buildCloudProgress) reads them.
fun CloudFolder.id(): String = id
fun CloudFolder.name(): String = name
fun CloudFile.title(): String = name
