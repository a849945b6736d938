package app.player

import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import com.teltavan.tv.data.local.SubtitleStyleSettings

// What PlayerStateHelpers reads of the stored subtitle languages beside PlayerSettingsNames' names: no setting asks for
// the audio track's language to be added, so that stays off.
val SubtitleStyleSettings.matchAudioLanguage: Boolean get() = false

// A cloud folder's and file's names as the cloud resume point (buildCloudProgress) reads them.
fun CloudFolder.id(): String = id
fun CloudFolder.name(): String = name
fun CloudFile.title(): String = name
