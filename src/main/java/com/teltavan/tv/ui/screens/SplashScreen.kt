package com.teltavan.tv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import kotlinx.coroutines.delay

/** The startup splash: the app's name on the theme background, then [onSplashFinished], once. */
@Composable
fun SplashScreen(onSplashFinished: () -> Unit) {
    val colors = ThemeWrapper.ColorsLocal.current
    val finished by rememberUpdatedState(onSplashFinished)
    LaunchedEffect(Unit) {
        // The startup splash stays visible for one second.
        delay(1000L)
        finished()
    }
    Box(Modifier.fillMaxSize().background(colors.background), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), color = colors.textPrimary, fontSize = 56.sp, fontWeight = FontWeight.Bold)
    }
}
