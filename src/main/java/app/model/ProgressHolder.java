/*
 * Declares nullable get and set pairs for duration, position and progress, and a nullable watched
 * flag.
 */
package app.model;

public interface ProgressHolder {
    Boolean isWatched();

    Integer getDuration();

    void setDuration(Integer num);

    void setPosition(Integer num);

    Integer getPosition();

    void setProgress(Integer num);

    void setWatched(Boolean watched);

    Integer getProgress();
}
