package sync

/** The service holder MainActivity takes from the singleton component; nothing reads more of it. */
class ServiceHolder
