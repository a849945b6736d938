package com.teltavan.tv.data.remote.api

/** Intro, recap and outro segments of an episode, from the IntroDB service. */
interface IntroDbApi
