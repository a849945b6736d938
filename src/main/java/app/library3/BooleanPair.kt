/*
 * Pairs two booleans, for use as a two-argument function value.
 */
package app.library3

private class BooleanPair : Function2<Boolean, Boolean, Pair<Boolean, Boolean>>
{
    override operator fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> = first to second
}
