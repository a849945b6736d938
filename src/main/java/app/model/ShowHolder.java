/*
 * Extends AppRepositoryHolder with a setter that takes genres as a ContentNode.
 */
package app.model;

import kd.ContentNode;

public interface ShowHolder extends AppRepositoryHolder {
    void setGenres(ContentNode contentNode);
}
