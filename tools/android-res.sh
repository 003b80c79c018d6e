#!/usr/bin/env bash
# Called by Maven (generate-sources). Turns the AARs listed by dependency:build-classpath into
#   - classes on javac's/surefire's class path (unzipped into target/classes or target/test-classes),
#   - R.java for the app package and for every library package that has an R.txt
#     (aapt --extra-packages),
#   - target/resources.ap_ (compiled resources + manifest) and the test_config.properties
#     that points Robolectric at it.
# Usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1 T=$2 PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$T/classes TESTOUT=$T/test-classes GEN=$T/generated-sources/r

rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$OUT" "$TESTOUT" "$GEN" "$TESTOUT/com/android/tools"

res_args=(-S "$BASE/src/main/res")
pkgs=()
unpack() { # <list file> <classes dir> <collect res: yes|no>
  local i=0 a d j
  [ -s "$1" ] || return 0
  IFS=: read -r -a aars < "$1" || true   # the list has no trailing newline
  for a in "${aars[@]}"; do
    i=$((i + 1)); d=$T/aar/$(basename "$1" .txt)-$(printf %02d $i)-$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # exit code 11 = nothing to extract (e.g. the empty umbrella support-v4 classes.jar)
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" || [ $? -eq 11 ]; fi
    done
    if [ "$3" = yes ]; then
      if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
      # library code references <its package>.R only if the AAR has a non-empty R.txt
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi
    fi
  done
}
unpack "$T/aars-main.txt" "$OUT" yes
unpack "$T/aars-test.txt" "$TESTOUT" no

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx -e "$PKG" -e '' | sort -u | paste -sd: - || true)
opt=()
if [ -n "$extra" ]; then opt+=(--extra-packages "$extra"); fi
if [ -d "$BASE/src/main/assets" ]; then opt+=(-A "$BASE/src/main/assets"); fi

# first -S wins: app res, then AARs in Maven's dependency order; later dirs are overlays
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${res_args[@]}" "${opt[@]}" \
  -J "$GEN" -F "$T/resources.ap_"


cat > "$TESTOUT/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
