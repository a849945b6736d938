package app.home

// The home view model the graph builds, under the name home's enrichment code takes it by (HeroEnricher).

typealias HomeViewModel2 = HomeViewModel
