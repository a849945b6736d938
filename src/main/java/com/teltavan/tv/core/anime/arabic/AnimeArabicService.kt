package com.teltavan.tv.core.anime.arabic

/** Client of the Arabic-subtitled anime source: its catalogue and title details. */
class AnimeArabicService
