/*
 * Adds nullable season, episode-count and air-date accessors to the year and runtime ones
 * inherited from YearHolder.
 */
package app.model;

public interface EpisodeHolder extends YearHolder {
    Integer getSeason();

    void setSeason(Integer num);

    void setEpisodeCount(Integer num);

    void setAirDate(Integer num);

    Integer getEpisodeCount();

    Integer getAirDate();
}
