/*
 * Models a one-dimensional damped spring. Position and velocity at a play time come from
 * SpringState.computeState, while the settling time is solved here from the roots of the spring
 * equation and refined with Newton steps. The shared SpringState keeps the square root of the
 * stiffness in normalizedDamping, the damping ratio in epsilon and the target in stopThreshold.
 * The position and velocity getters overwrite stopThreshold with their target before computing, so
 * that field holds the target of the last getter call. The duration solver divides displacement
 * and velocity by mass before solving.
 */
package animation;

public final class SpringAnimation implements Animation {
    public final SpringState state;
    public final float mass;

    /**
     * Fills the state with starting values, then replaces epsilon with the damping ratio and
     * normalizedDamping with the square root of the stiffness; a negative damping ratio triggers
     * AddonInfoFetcher.require with a message.
     */
    public SpringAnimation(float dampingRatio, float stiffness, float mass) {
        this.mass = mass;
        SpringState spring = new SpringState();
        spring.stopThreshold = 1.0f;
        spring.normalizedDamping = Math.sqrt((double) 50);
        spring.epsilon = 1.0f;
        if (dampingRatio < 0.0f) {
            AddonInfoFetcher.require("Damping ratio must be non-negative");
        }
        spring.epsilon = dampingRatio;
        double naturalFrequency = spring.normalizedDamping;
        if (((float) (naturalFrequency * naturalFrequency)) <= 0.0f) {
            AddonInfoFetcher.require("Spring stiffness constant must be positive.");
        }
        // Stored as a root, which getDurationNanos squares back: a stiffness of 100 is kept as 10.
        spring.normalizedDamping = Math.sqrt((double) stiffness);
        this.state = spring;
    }

    @Override // animation.Animation
    public final float getPosition(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division truncates to whole milliseconds, so 1,999,999 ns counts as 1 ms.
        long playTimeMillis = playTimeNanos / ((long) 1000000);
        SpringState springState = this.state;
        // The target goes into the shared state rather than being passed as an argument, so it
        // must be set before computeState runs.
        springState.stopThreshold = targetValue;

        long packedState = springState.computeState(initialValue, initialVelocity, playTimeMillis);
        // The packed result holds the position's float bits in the high 32 bits and the velocity's
        // in the low 32; this takes the high half.
        return Float.intBitsToFloat((int) (packedState >> 32));
    }

    @Override // animation.Animation
    public final float getVelocity(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / ((long) 1000000);
        SpringState springState = this.state;
        springState.stopThreshold = targetValue;

        long packedState = springState.computeState(initialValue, initialVelocity, playTimeMillis);
        // The mask keeps the low 32 bits, where the velocity sits.
        return Float.intBitsToFloat((int) (packedState & 4294967295L));
    }

    @Override // animation.Animation
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        long durationMillis;
        SpringState springState = this.state;
        double naturalFrequency = springState.normalizedDamping;
        float stiffness = (float) (naturalFrequency * naturalFrequency);
        float dampingRatio = springState.epsilon;
        float mass = this.mass;
        float displacement = (initialValue - targetValue) / mass;
        float velocity = initialVelocity / mass;
        // With zero damping the spring never settles; 9223372036854 ms times 1,000,000 is
        // 9,223,372,036,854,000,000 ns, just below Long.MAX_VALUE, so the final multiply cannot
        // overflow.
        if (dampingRatio == 0.0f) {
            durationMillis = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double damping = dampingRatio;
            double v0 = velocity;
            double x0 = displacement;
            double delta = 1.0f;
            // These give the roots of r² + c·r + k = 0 with c = 2·ratio·√k. For ratio 2 and k 100,
            // c is 40, the discriminant is 1200 and the roots are about -2.68 and -37.32. A
            // negative discriminant leaves both real parts at -c/2 and puts half its root in the
            // imaginary part.
            double dampingCoefficient = damping * 2.0d * Math.sqrt(stiffnessValue);
            double discriminant = (dampingCoefficient * dampingCoefficient) - (stiffnessValue * 4.0d);
            double realRoot = discriminant < 0.0d ? 0.0d : Math.sqrt(discriminant);
            double imaginaryRoot = discriminant < 0.0d ? Math.sqrt(Math.abs(discriminant)) : 0.0d;
            double negatedCoefficient = -dampingCoefficient;
            double firstRootReal = (negatedCoefficient + realRoot) * 0.5d;
            double firstRootImaginary = imaginaryRoot * 0.5d;
            double secondRootReal = (negatedCoefficient - realRoot) * 0.5d;
            // No displacement and no velocity means the spring is already at rest, so the duration
            // is zero.
            if (x0 == 0.0d && v0 == 0.0d) {
                durationMillis = 0L;
            } else {
                // A negative start is mirrored to a positive one and the velocity is flipped with
                // it, so each branch below solves only for a positive displacement.
                if (x0 < 0.0d) {
                    v0 = -v0;
                }
                double abs = Math.abs(x0);
                double change = Double.MAX_VALUE;
                double time;
                if (damping > 1.0d) {
                    // Overdamped
                    double rootDifference = firstRootReal - secondRootReal;
                    // Solves c1 + c2 = |x0| and r1·c1 + r2·c2 = v0 for x(t) = c1·e^(r1·t) +
                    // c2·e^(r2·t).
                    double c2 = ((firstRootReal * abs) - v0) / rootDifference;
                    double c1 = abs - c2;
                    // First guesses are the times at which each term alone decays to 1; a guess
                    // that is not finite is dropped, otherwise the later one is kept.
                    time = Math.log(Math.abs(delta / c1)) / firstRootReal;
                    double secondTime = Math.log(Math.abs(delta / c2)) / secondRootReal;
                    // Bit checks below test whether a value is finite
                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    double c1TimesRoot = c1 * firstRootReal;
                    // This is the time at which the velocity r1·c1·e^(r1·t) + r2·c2·e^(r2·t) is
                    // zero; if it is NaN or not positive, there is no turning point after the
                    // start and the search aims at +1.
                    double inflectionTime = Math.log(c1TimesRoot / (-c2 * secondRootReal)) / (secondRootReal - firstRootReal);
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0d)) {
                        if (inflectionTime > 0.0d) {
                            double firstTerm = Math.exp(firstRootReal * inflectionTime) * c1;
                            // If the position at the turning point stays above -1, the search also
                            // aims at +1, starting from zero when c2 > 0 and c1 < 0. Otherwise it
                            // aims at -1 and starts where c1·r1²·e^(r1·t) + c2·r2²·e^(r2·t), the
                            // second derivative, is zero.
                            if (-(Math.exp(inflectionTime * secondRootReal) * c2 + firstTerm) < delta) {
                                delta = -delta;
                                time = c2 > 0.0d && c1 < 0.0d ? 0.0d : time;
                            } else {
                                time = Math.log(-(c2 * secondRootReal * secondRootReal) / (c1TimesRoot * firstRootReal)) / rootDifference;
                            }
                        } else {
                            time = Math.log(-(c2 * secondRootReal * secondRootReal) / (c1TimesRoot * firstRootReal)) / rootDifference;
                        }
                    } else {
                        delta = -delta;
                    }
                    double firstSlopeTerm = Math.exp(firstRootReal * time) * c1TimesRoot;
                    double c2TimesRoot = c2 * secondRootReal;
                    // A Newton step divides by the slope, so the search is skipped when the slope
                    // at the starting time is below 1e-4 in size.
                    if (!(Math.abs(Math.exp(secondRootReal * time) * c2TimesRoot + firstSlopeTerm) < 1.0E-4d)) {
                        // Newton's method
                        int iterations = 0;
                        // Each step moves t by -(x(t) + delta) / x'(t); the loop ends once a step
                        // is at most 0.001 s, or after 100 steps.
                        while (change > 0.001d && iterations < 100) {
                            iterations++;
                            double firstExponent = firstRootReal * time;
                            double firstPositionTerm = Math.exp(firstExponent) * c1;
                            double secondExponent = secondRootReal * time;
                            double position = Math.exp(secondExponent) * c2 + firstPositionTerm + delta;
                            double firstVelocityTerm = Math.exp(firstExponent) * c1TimesRoot;
                            double next = time - position / (Math.exp(secondExponent) * c2TimesRoot + firstVelocityTerm);
                            change = Math.abs(time - next);
                            time = next;
                        }
                    }
                } else if (damping < 1.0d) {
                    // Underdamped
                    double ratio = (v0 - firstRootReal * abs) / firstRootImaginary;
                    // Uses the envelope: an amplitude of √(|x0|² + ((v0 - re·|x0|)/im)²) decaying
                    // as e^(re·t). For ratio 0.5, k 100, x0 100 and v0 0, re is -5, im is about
                    // 8.66, the amplitude is about 115.5 and t is about 0.95 s.
                    time = Math.log(delta / Math.sqrt(ratio * ratio + abs * abs)) / firstRootReal;
                } else {
                    // Critically damped
                    double rootTimesDisplacement = firstRootReal * abs;
                    // x(t) = (|x0| + c2·t)·e^(r·t) with c2 = v0 - r·|x0| matches the start
                    // position and velocity; the first guess is when the |x0| term alone reaches
                    // 1.
                    double c2 = v0 - rootTimesDisplacement;
                    time = Math.log(Math.abs(delta / abs)) / firstRootReal;
                    double log;
                    double initialLog = log = Math.log(Math.abs(delta / c2));
                    // Six fixed-point steps refine r·t for when the c2·t·e^(r·t) term reaches 1;
                    // the later of the two finite guesses is kept.
                    for (int i = 0; i < 6; i++) {
                        log = initialLog - Math.log(Math.abs(log / firstRootReal));
                    }
                    double secondTime = log / firstRootReal;
                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    // This is the turning point where the velocity (c2 + r·(|x0| + c2·t))·e^(r·t)
                    // is zero, followed by the position there.
                    double inflectionTime = -(rootTimesDisplacement + c2) / (firstRootReal * c2);
                    double inflectionExponent = firstRootReal * inflectionTime;
                    double displacementTerm = Math.exp(inflectionExponent) * abs;
                    double inflectionPosition = Math.exp(inflectionExponent) * (c2 * inflectionTime) + displacementTerm;
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0d)) {
                        if (!(inflectionTime > 0.0d) || !(-inflectionPosition < delta)) {
                            // An overshoot of at least 1 past the target starts Newton at the
                            // inflection point t = -2/r - |x0|/c2 and aims at -1.
                            time = -(2.0d / firstRootReal) - abs / c2;
                        } else {
                            // Otherwise the search aims at +1, starting from zero when c2 is
                            // negative and the start is positive.
                            if (c2 < 0.0d && abs > 0.0d) {
                                time = 0.0d;
                            }
                            delta = -delta;
                        }
                    } else {
                        delta = -delta;
                    }
                    // Newton's method
                    int iterations = 0;
                    // Unlike the overdamped case, Newton always runs here, with the same 0.001 s
                    // and 100-step limits; the slope is ((1 + r·t)·c2 + r·|x0|)·e^(r·t).
                    while (change > 0.001d && iterations < 100) {
                        iterations++;
                        double exponent = firstRootReal * time;
                        double next = time
                                - (Math.exp(exponent) * (c2 * time + abs) + delta) / (Math.exp(exponent) * ((1 + exponent) * c2 + rootTimesDisplacement));
                        change = Math.abs(time - next);
                        time = next;
                    }
                }
                // time is in seconds; the cast truncates, so 0.9498 s becomes 949 ms.
                durationMillis = (long) (time * 1000.0d);
            }
        }
        return durationMillis * 1000000;
    }

    @Override // animation.Animation
    public final float getStartOffset(float initialValue, float targetValue, float initialVelocity) {
        // The spring starts at play time zero with no offset.
        return 0.0f;
    }
}
