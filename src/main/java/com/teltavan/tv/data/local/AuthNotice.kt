package com.teltavan.tv.data.local

/** Which account's session ended without a sign-out (AuthSessionNoticeDataStore's flags): home tells the user. */
enum class AuthNotice { ACCOUNT, TRAKT }
