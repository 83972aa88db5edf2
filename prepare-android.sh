#!/usr/bin/env bash
# Run by the pom (generate-sources) after the AARs are copied to target/aars/{main,test}: unpacks each
# AAR's classes into target/classes (test AARs: target/test-classes), then Debian's aapt makes R.java
# for the app and each AAR package with resources, and the resource apk that Robolectric reads.
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK_RES ] || { echo "apt-get install -y aapt android-framework-res" >&2; exit 2; }

extract() { # zip dest [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qo "$zip" "$@" -d "$dest" >/dev/null || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$zip" "${@%/\*}"); fi
}

# aapt v1 rejects a few things that aapt2-built AARs hold: rewrite them in the unpacked copy.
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
unpack_aars target/aars/main target/classes
unpack_aars target/aars/test target/test-classes

res_args=(-S src/main/res)   # first -S wins: app resources override library ones
pkgs=()
for d in target/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]:-}")

rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK_RES \
  -J target/generated-sources/r -F target/resources.ap_ ${extra:+--extra-packages "$extra"}
