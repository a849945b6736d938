/*
 * Values are stored in constructor order, v1 into a through v6 into f. Without an equals override,
 * two holders with equal values still compare by identity.
 */
package ui.config;

/**
 * Immutable holder of six float values.
 */
public final class FloatSextet {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public FloatSextet(float v1, float v2, float v3, float v4, float v5, float v6) {
        this.a = v1;
        this.b = v2;
        this.c = v3;
        this.d = v4;
        this.e = v5;
        this.f = v6;
    }
}
