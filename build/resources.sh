#!/usr/bin/env bash
# Unpacks the Android libraries' classes next to the app's, and compiles the app's resources with
# theirs through aapt: R.java for every package, and the resource apk that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
config=$target/generated-test-resources/com/android/tools
mkdir -p "$target/classes" "$gen" "$config"

res=(-S "$base/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  lib=${aar%.aar}
  if [ ! -d "$lib" ]; then
    unzip -qo "$aar" -d "$lib"
    # aapt reads no <id> tags: write them as id items
    find "$lib" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} +
  fi
  [ -f "$lib/classes.jar" ] && unzip -qo "$lib/classes.jar" -d "$target/classes"
  for jar in "$lib"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    res+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
  fi
done

rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$config/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=ayk.scary.chat.call.video.game.grps.harley.qunn
CONF
