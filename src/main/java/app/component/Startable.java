package app.component;

/** Injector interface the singleton component implements (see app.di.CompositeHandler). */
public interface Startable {
}
