/*
 * Holds six immutable avatar dimensions and gives them value semantics. Equality, hashing and the
 * text form each use all six fields in constructor order: small, medium, large, extraLarge,
 * profile, profileCompact.
 */
package app.theme2;

import app.util.log.StringBuilderHelper;
import com.fasterxml.jackson.annotation.a_2;
import hashing.HashUtils;
import r3.f_2;

public final class AvatarSizes {
  public final float large;
  public final float medium;
  public final float extraLarge;
  public final float profile;
  public final float profileCompact;
  public final float small;

  /**
   * The parameter order differs from the field declaration order, so callers pass small first and
   * profileCompact last, not large first.
   */
  public AvatarSizes(float small, float medium, float large, float extraLarge, float profile, float profileCompact) {
    this.small = small;
    this.medium = medium;
    this.large = large;
    this.extraLarge = extraLarge;
    this.profile = profile;
    this.profileCompact = profileCompact;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AvatarSizes)) {
      return false;
    }
    AvatarSizes avatarSizes = (AvatarSizes) other;
    // Each field pair goes through f_2.c in constructor order, and the first failing pair ends the
    // check. Two instances are equal only when all six pairs pass.
    if (!f_2.c(this.small, avatarSizes.small) || !f_2.c(this.medium, avatarSizes.medium) || !f_2.c(this.large, avatarSizes.large) || !f_2.c(this.extraLarge, avatarSizes.extraLarge) || !f_2.c(this.profile, avatarSizes.profile) || !f_2.c(this.profileCompact, avatarSizes.profileCompact)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash starts as small's hash times 31. It then folds in medium through profile with
    // multiplier 31 and finally adds profileCompact's hash, so changing the order of these steps
    // changes the resulting values.
    int iHashCode = Float.hashCode(this.small) * 31;
    iHashCode = HashUtils.mixFloat(this.medium, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.large, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.extraLarge, iHashCode, 31);
    iHashCode = HashUtils.mixFloat(this.profile, iHashCode, 31);
    return Float.hashCode(this.profileCompact) + iHashCode;
  }

  @Override
  public final String toString() {
    String smText = f_2.d(this.small);
    String mdText = f_2.d(this.medium);
    String lgText = f_2.d(this.large);
    String xlText = f_2.d(this.extraLarge);
    String profileText = f_2.d(this.profile);
    String profileCompactText = f_2.d(this.profileCompact);
    // The labels are short forms (sm, md, lg, xl) rather than the field names, while profile and
    // profileCompact keep their full names, so anything reading this text must match these labels.
    StringBuilder builder = StringBuilderHelper.newBuilder("TeltaVanAvatarSizes(sm=", smText, ", md=", mdText, ", lg=");
    a_2.A(builder, lgText, ", xl=", xlText, ", profile=");
    return a_2.l(builder, profileText, ", profileCompact=", profileCompactText, ")");
  }
}
