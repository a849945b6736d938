package app.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Stream

/** One row of the sources sheet: the stream's name, its add-on and description, and whether it is the one playing. */
@Composable
internal fun SourceStreamItem(stream: Stream, isCurrent: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Text(
            text = stream.name ?: stream.title ?: stream.addonName,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 11.dp),
        )
        val details = listOfNotNull(
            stream.addonName.takeIf { it.isNotEmpty() },
            (stream.description ?: stream.title?.takeIf { stream.name != null })?.replace('\n', ' '),
            stringResource(R.string.sources_playing).takeIf { isCurrent },
        )
        Text(
            text = details.joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 4.dp, bottom = 11.dp),
        )
    }
}
