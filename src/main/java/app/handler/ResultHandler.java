package app.handler;

/** Injector interface the singleton component implements (see app.di.CompositeHandler). */
public interface ResultHandler {
}
