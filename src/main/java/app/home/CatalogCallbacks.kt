/*
 * Routes a four-argument callback to one of two view-model actions, picked by the variant fixed at
 * construction; each call casts its arguments to that action's types and returns Unit.
 */
package app.home

class CatalogCallbacks(val viewModel: HomeViewModel, val variant: Int) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        when (variant) {
            // Variant 0 and any variant other than 1 take the same path: content id, optional
            // season and episode, and a resume flag become a CollectLatestAction2 dispatched to
            // the view model.
            0 -> {
                val contentId = first as String
                val season = second as Int?
                val episode = third as Int?
                val resume = fourth as Boolean
                val data = CollectLatestAction2(season, episode, contentId, resume)
                viewModel.dispatch(data)
                return Unit
            }
            // Variant 1 opens details with a null last argument; an argument of the wrong type
            // fails its cast.
            1 -> {
                val itemId = first as String
                val title = second as String
                val subtitle = third as String?
                val apiType = fourth as String
                HomeActions.openDetails(viewModel, itemId, title, subtitle, apiType, null)
                return Unit
            }
            else -> {
                val contentId = first as String
                val season = second as Int?
                val episode = third as Int?
                val resume = fourth as Boolean
                val data = CollectLatestAction2(season, episode, contentId, resume)
                viewModel.dispatch(data)
                return Unit
            }
        }
    }
}
