#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the resolved graph to $AAR_DIR/main (compile/runtime) and $AAR_DIR/test.
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) go into target/classes or target/test-classes
#  2. aapt v1: app res + every AAR's res -> R.java for the app package and for each AAR package
#     that has resources (--extra-packages), and the binary resource apk Robolectric loads
#     (with src/main/assets packed in, if that folder exists).
set -euo pipefail
: "${AAPT:=aapt}" "${JAR:=jar}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
for v in MANIFEST APP_RES AAR_DIR CLASSES_DIR TEST_CLASSES_DIR R_OUT APK_OUT; do
  [ -n "${!v:-}" ] || { echo "prepare-android.sh: $v not set" >&2; exit 2; }
done
command -v "$AAPT" >/dev/null || { echo "prepare-android.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 2; }
[ -f "$FRAMEWORK_RES" ] || { echo "prepare-android.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 2; }

extract() { # zip dest [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qo "$zip" "$@" -d "$dest" >/dev/null || [ $? -eq 11 ]  # 11 = no matching entries
  else (cd "$dest" && "$JAR" xf "$zip" "${@%/\*}"); fi    # fallback: JDK jar tool (slower), dirs not globs
}

# AARs are built with aapt2, which accepts a few things aapt v1 rejects. Rewrite them in the copy:
#  - <id name="x"/>                         -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  - <attr format=".." name="android:x"/>   -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
#  - "@id/x" used before its "@+id/x"      -> "@+id/x"                    ("No resource found that matches the given name")
normalize_res() {
  local res=$1 f
  [ -d "$res" ] || return 0
  for f in "$res"/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
              -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"
  done
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

unpack_aars() { # dir-with-aars classes-dest
  local aar d j
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; extract "$aar" "$d" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml
    for j in "$d"/classes.jar "$d"/libs/*.jar; do extract "$j" "$2"; done
    normalize_res "$d/res"
  done
}
unpack_aars "$AAR_DIR/main" "$CLASSES_DIR"
unpack_aars "$AAR_DIR/test" "$TEST_CLASSES_DIR"

res_args=(-S "$APP_RES")   # first -S wins: app resources override library ones
pkgs=()
for d in "$AAR_DIR"/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # empty R.txt = library without resources, needs no R class
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]:-}")

rm -rf "$R_OUT"; mkdir -p "$R_OUT" "$(dirname "$APK_OUT")"
echo "aapt: ${#res_args[@]} -S args; extra packages: ${extra:-none}"
asset_args=(); [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK_RES" \
  -J "$R_OUT" -F "$APK_OUT" ${extra:+--extra-packages "$extra"}
