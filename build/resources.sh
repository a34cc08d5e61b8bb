#!/usr/bin/env bash
# The Android part of the build, run by Maven before compiling (pom.xml, generate-sources):
# unpacks every AAR that Maven copied to target/aars, puts its classes into target/classes (so that
# they are on the compile and test class paths), runs Debian's aapt over the app's res/ and every
# AAR's res/ (R classes for the app and each library package, and the binary resources), and
# writes the config through which Robolectric reads those resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars unpacked=$target/aar-unpacked src=$target/java-src classes=$target/classes
rm -rf "$src"
mkdir -p "$src" "$classes" "$unpacked" "$target/test-classes/com/android/tools"

res=() packages=()
for aar in "$aars"/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$unpacked/classes"
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
cp -r "$unpacked/classes/." "$classes/"
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.zalteria.mommypocket' | sort -u | paste -sd:)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$src" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalteria.mommypocket
PROPS

