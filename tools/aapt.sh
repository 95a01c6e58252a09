#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's and the AARs' resources with Debian's
# aapt into one resource table (resources.ap_) with an R class for each package, then tells
# Robolectric where the table is. Usage: tools/aapt.sh BUILD_DIR
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
b=$1
# Route tables are generated anew each build; stale copies would be compiled twice.
rm -rf "$b/generated-sources/annotations"
mkdir -p "$b/classes/com/android/tools" "$b/generated-sources/r"
aars=$(ls "$b"/aar/*.aar)
if [ "$aars" != "$(cat "$b/aar/.unpacked" 2>/dev/null)" ]; then
  for aar in "$b"/aar/*.aar; do
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "${aar%.aar}" || true
  done
  for jar in "$b"/aar/*/classes.jar "$b"/aar/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$b/classes" -x 'META-INF/*'
  done
  echo "$aars" > "$b/aar/.unpacked"
fi
res=() pkgs=com.totoro.base:com.totoro.comm:com.midenix.coin:com.midenix.home:com.midenix.withdraw:com.midenix.update:com.midenix.ads
for d in "$b"/aar/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case $p in android.support.*|'') continue ;; esac
  pkgs=$pkgs:$p
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$b/generated-sources/r" \
  --extra-packages "$pkgs" -F "$b/resources.ap_"
cat > "$b/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$b/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.midenix.main
PROPS
