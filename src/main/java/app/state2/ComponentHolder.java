/*
 * Creates one RetryContinuation, one AddonCatalogKey and one SelectEvent with their no-argument
 * constructors when built. Because the fields are final, these instances are fixed for the
 * holder's life.
 */
package app.state2;

public final class ComponentHolder {
    public final RetryContinuation state;
    public final AddonCatalogKey error;
    public final SelectEvent store;

    public ComponentHolder() {
        this.state = new RetryContinuation();
        this.error = new AddonCatalogKey();
        this.store = new SelectEvent();
    }
}
