#!/usr/bin/env bash
# Build step run by Maven in `initialize`: unpacks the AARs that copy-dependencies left in
# target/aars (classes onto the class path, res/ to aapt), makes R with Debian's aapt, packs the
# resources, manifest and assets for Robolectric, and builds the native-lib stand-in with gcc.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
unpacked=$target/aar
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/native"

res_args=()
packages=()
# Users before their dependencies, so that a library's overrides win over what it builds on.
order="material appcompat-resources appcompat preference media glide utilcodex constraintlayout viewpager2 recyclerview fragment activity coordinatorlayout transition cardview"
for aar in $(for o in $order; do ls "$aars"/$o-[0-9]*.aar 2>/dev/null || true; done; ls "$aars"/*.aar) ; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  [[ " ${packages[*]-} " == *" $name:"* ]] && continue
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"; done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$name:$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

extra=best.studio.beauty.live.wallpaper.libads
for p in "${packages[@]}"; do extra="$extra:${p#*:}"; done

aapt package -f -m --auto-add-overlay \
  -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I "$framework" --extra-packages "$extra" \
  -F "$target/resources.ap_"
[ -f "$target/resources.ap_" ] || { echo "aapt wrote no package" >&2; exit 1; }
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  "$base/stubs/native-lib/native-lib.c" -o "$target/native/libnative-lib.so"
