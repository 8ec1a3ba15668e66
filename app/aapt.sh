#!/bin/sh
# Builds R.java (the app's and each library's) and the resource package that Robolectric loads,
# with Debian's aapt, from src/main/res and the res/ of each AAR that libs/ unpacked; then writes
# the test_config.properties that points Robolectric at them.
set -e
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out="$app/target"
res="" packages=""
for lib in "$root"/libs/target/unpacked/*/; do
  if [ -d "$lib/res" ] && [ -n "$(ls "$lib/res")" ]; then
    res="$res -S $lib/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)"
  fi
done
assets=""
[ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" $res $assets --extra-packages "${packages#:}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.oem.zhyxt
PROPS
