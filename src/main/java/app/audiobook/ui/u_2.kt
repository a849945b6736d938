/*
 * Returns a lambda that hands previous and next to methods of its q_2 argument, with the captured
 * kind choosing the methods and whether a null requester is skipped or required.
 */
package app.audiobook.ui

import z1.q_2
import z1.x_2

// Builds a focusProperties block; kind selects which of the two requesters are wired and how.
fun FocusPropertiesBlock(kind: Int, previous: x_2?, next: x_2?): (q_2) -> Unit =
    {
        when (kind) {
            // Kinds 0 to 4 need both requesters; a null one throws NullPointerException when the
            // lambda runs, not when it is built.
            0, 2 -> {
                it.a(previous!!)
                it.c(next!!)
            }
            4 -> {
                it.i(previous!!)
                it.a(next!!)
            }
            6, 7, 8 -> {
                it.i(previous!!)
                // Naming the let parameter keeps it bound to the q_2 argument, so a null next is
                // skipped while previous stays required.
                next?.let { n ->
                    it.a(n)
                }
            }
            5 -> {
                previous?.let { p ->
                    it.b(p)
                }
                next?.let { n ->
                    it.i(n)
                }
            }
            9 -> {
                previous?.let { p ->
                    it.a(p)
                }
                next?.let { n ->
                    it.b(n)
                }
            }
            1, 3 -> {
                it.b(previous!!)
                it.c(next!!)
            }
            else -> {
                previous?.let { p ->
                    it.a(p)
                }
                next?.let { n ->
                    it.b(n)
                }
            }
        }
    }
