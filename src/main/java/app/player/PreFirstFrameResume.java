/*
 * Field-less IndexMapper subtype whose instances are all equal; hash and string behave as if two
 * flags, setPlayWhenReady and callPlay, were both fixed at true.
 */
package app.player;

public final class PreFirstFrameResume extends IndexMapper {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreFirstFrameResume)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 * 31 + 1231 = 39392, the same value TunneledFirstReady yields with both flags true.
        int i = Boolean.hashCode(true) * 31;
        return Boolean.hashCode(true) + i;
    }

    @Override
    public final String toString() {
        return "PreFirstFrameResume(setPlayWhenReady=true, callPlay=true)";
    }
}
