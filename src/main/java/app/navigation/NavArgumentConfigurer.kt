/*
 * Applies per-argument settings to a NavArgumentBuilder, with caseIndex choosing which set. Every
 * branch makes the argument a string, and most also mark it nullable and give a default of null,
 * "false", "" or "0". A few set only the type, and two give an empty default without nullability.
 * The builder is changed in place and nothing is returned.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures a string navigation argument; [caseIndex] selects which argument's
 * nullability and default value are applied.
 */
class NavArgumentConfigurer(
    @JvmField val caseIndex: Int,
) : Function1<NavArgumentBuilder, Unit> {
    /**
     * Each call overwrites the type and, in most branches, the nullability and default on the
     * given builder. Branches that set only the type leave the other fields as the builder already
     * had them.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        when (caseIndex) {
            0 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                // The default is the text "false", not a Boolean, because the type is StringType;
                // a screen reading it gets a string.
                builder.defaultValue = "false"
            }

            1 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = "false"
            }

            2 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                // A null default is accepted only because nullable is set true just above;
                // Navigation rejects a null default on a non-nullable argument.
                builder.defaultValue = null
            }

            3 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            4 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            5 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = "false"
            }

            6 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            7 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            8 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            9 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            10 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            11 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            12 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            // No nullability or default is set here, so unless the builder already carries them,
            // the argument has no default and a route must supply it.
            13 -> {
                builder.type = NavType.StringType
            }

            14 -> {
                builder.type = NavType.StringType
            }

            15 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            16 -> {
                builder.type = NavType.StringType
            }

            17 -> {
                builder.type = NavType.StringType
                // An empty-string default without nullable set: the argument can be omitted,
                // giving "", but is not marked as accepting null.
                builder.defaultValue = ""
            }

            18 -> {
                builder.type = NavType.StringType
                builder.defaultValue = ""
            }

            19 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            20 -> {
                builder.type = NavType.StringType
            }

            21 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            22 -> {
                builder.type = NavType.StringType
            }

            23 -> {
                builder.type = NavType.StringType
            }

            24 -> {
                // Nullable yet defaulting to the empty string, so omitting it yields "" while an
                // explicit null stays allowed.
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = ""
            }

            25 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            26 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = "false"
            }

            27 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            28 -> {
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = null
            }

            else -> {
                // Every index outside 0..28, such as 29 or -1, lands here and gets the string "0"
                // as its default.
                builder.type = NavType.StringType
                builder.nullable = true
                builder.defaultValue = "0"
            }
        }
    }
}
