/*
 * Gives a search helper that casts its receiver to MetaRepository and calls queryFlow with a null
 * third argument.
 */
package app.library2;

import kotlinx.coroutines.flow.Flow;

import app.trakt.MetaRepository;

public interface SearchFlows {
    static Flow searchFlow(SearchFlows $this, String query, String title) {
        return ((MetaRepository) $this).queryFlow(query, title, null);
    }
}
