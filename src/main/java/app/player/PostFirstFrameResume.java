/*
 * IndexMapper subtype with no fields: any two instances are equal, and the hash is always
 * Boolean.hashCode(true), which is 1231. The string reports callPlay=true as a constant.
 */
package app.player;

public final class PostFirstFrameResume extends IndexMapper {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostFirstFrameResume)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "PostFirstFrameResume(callPlay=true)";
    }
}
