package com.teltavan.tv.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.profile.lock.LockMode
import app.profile.lock.ProfileLock
import app.theme2.ThemeWrapper

/** The start's profile picker: a picked profile opens home, and the picker leaves the back stack. */
@Composable
fun ProfileSelectScreen(navController: NavController) {
    ProfileLock(
        onDone = { navController.navigate("home") { popUpTo("profile_select") { inclusive = true } } },
        mode = LockMode.Selection,
        onBack = null,
        modifier = Modifier.background(ThemeWrapper.ColorsLocal.current.background),
    )
}
