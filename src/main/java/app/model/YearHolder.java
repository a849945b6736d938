/*
 * Declares nullable get and set pairs for a year and a runtime value.
 */
package app.model;

public interface YearHolder {
    Integer getRuntime();

    Integer getYear();

    void setRuntime(Integer num);

    void setYear(Integer num);
}
