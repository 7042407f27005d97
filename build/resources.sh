#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), merges their assets with the app's, runs Debian's aapt once to make R and the
# resource APK, and writes the test_config.properties that tells Robolectric where the manifest
# and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/assets"
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/aar-unpacked" "$T/assets"
res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
packages+=(com.valtetra.widget)
cp -r src/main/assets/. "$T/assets/"  # the app's assets win over the libraries'
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/res "${res_args[@]}" \
  -A "$T/assets" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
top=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$T/resources.ap_
android_custom_package=be.fentenix.pokemap
PROPS
