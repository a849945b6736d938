package app.di;

/**
 * Injector of TeltaVanApplication: the singleton component implements it, and
 * BaseInjectedApplication casts the generated component to it before filling the fields.
 */
public interface ClickHandler {
}
