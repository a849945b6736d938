package cache

/** The app cache manager MainActivity takes from the singleton component; nothing reads more of it. */
class AppCacheManager
