package app.home;

/**
 * bounds is taken from spec once, in the constructor. b() returns that captured value and never
 * calls spec.b() again.
 */
public final class LatestValueCollector implements y.c_2 {
    public final float threshold;
    public final e0.d0_2 listState;
    public final u.j_2 bounds;

    public LatestValueCollector(y.c_2 spec, float threshold, e0.d0_2 listState) {
        this.threshold = threshold;
        this.listState = listState;
        this.bounds = spec.b();
    }

    @Override
    public float a(float containerEnd, float targetStart, float targetEnd) {
        float threshold = this.threshold;
        float distance = Math.abs(containerEnd - threshold);
        // Offsets under one pixel are ignored.
        if (distance < 1.0f) {
            return 0.0f;
        }
        // With threshold 40, containerEnd 100 gives 60 and 40.5 gives 0. containerEnd 10 gives -30
        // only when listState.c() is true.
        float offset = containerEnd - threshold;
        // A backward offset only applies while the list can still scroll back.
        return (offset >= 0.0f || this.listState.c()) ? offset : 0.0f;
    }

    @Override
    public u.j_2 b() {
        return this.bounds;
    }
}
