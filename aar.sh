#!/bin/bash
# aar.sh sources DIR           : src/main/java into DIR, less the files named in build-excluded.tsv
# aar.sh explode DIR            : unzip every DIR/*.aar into DIR/<name>/ (classes.jar, libs, manifest, res)
# aar.sh aapt AARDIR OUT FWRES  : R.java for the app + every AAR package (--extra-packages),
#                                 and OUT/aapt/resources.ap_ for Robolectric
# aar.sh fixsig CLASSES         : make compose-runtime's ComposerImpl.class readable by javac
set -euo pipefail
case "$1" in
sources)
  rm -rf "$2"; mkdir -p "$2"
  (cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$2.all"
  cut -f1 build-excluded.tsv | grep -v '^#' | sort > "$2.out"
  comm -23 "$2.all" "$2.out" | (cd src/main/java && xargs cp --parents -t "$2")
  echo "sources: $(comm -23 "$2.all" "$2.out" | wc -l) of $(wc -l < "$2.all") files in the build" ;;
explode)
  for a in "$2"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
    # old aapt does not know the <id name=".."/> shorthand of newer AARs
    if [ -d "$d/res" ]; then
      { grep -rlZ '<id ' "$d/res" || true; } | xargs -0 -r sed -i 's/<id name=/<item type="id" name=/g'
      # framework-res.apk is API 29: drop references to newer android: attrs (android:lStar is API 31)
      # ... and resource folders for API 30 and later, whose attrs it lacks
      find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      { grep -rlZ 'android:lStar' "$d/res" || true; } | xargs -0 -r sed -i '/<attr name="android:lStar"\/>/d; /<item name="android:lStar">/d'
    fi
  done ;;
aapt)
  AARS=$2; OUT=$3; FW=$4
  GEN=$OUT/generated-sources/aapt; mkdir -p "$GEN" "$OUT/aapt/assets"
  args=(); pkgs=()
  for d in "$AARS"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I "$FW" --extra-packages "$extra" -J "$GEN" -F "$OUT/aapt/resources.ap_"
  echo "aapt: R.java for app + $(echo "$extra" | tr : '\n' | wc -l) library packages" ;;
fixsig)
  # ComposerImpl declares two fields as ArrayList<T> in a class that has no T; javac refuses the
  # class file ("undeclared type variable: T"), so their generic signature becomes ArrayList<*>.
  # Only the Signature constant changes: the fields' erased type, and so the code, stay as they are.
  python3 - "$2/androidx/compose/runtime/ComposerImpl.class" <<'PY'
import sys
p = sys.argv[1]; b = open(p, 'rb').read()
old, new = b'Ljava/util/ArrayList<TT;>;', b'Ljava/util/ArrayList<*>;'
b2 = b.replace(len(old).to_bytes(2, 'big') + old, len(new).to_bytes(2, 'big') + new)
if b2 != b: open(p, 'wb').write(b2)
PY
  ;;
esac
