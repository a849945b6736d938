package com.teltavan.tv.data.remote.supabase

import io.github.jan.supabase.postgrest.Postgrest

/** Reads the account's membership facts for the support screen from the backend. */
class MembershipOverviewRemoteDataSource(val postgrest: Postgrest)
