#!/usr/bin/env sh
# Makes R.java for the app and for every AAR's package with Debian's aapt, after the build's
# copy-dependencies put the AARs in <build dir>/aar; packs the resources into <build dir>/resources.ap_ and
# tells Robolectric where they are (com/android/tools/test_config.properties).
# aapt (v1) reads no <id name=".."/> tag, so those lines become <item type="id" name=".."/>.
set -e
t=${1:-target}; out=$t/generated-sources/r; work=$t/aar-res; apk=$t/resources.ap_
rm -rf "$work" && mkdir -p "$work" "$out" $t/classes/com/android/tools
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$work/$n"
  unzip -q -o "$a" 'res/*' AndroidManifest.xml -d "$work/$n" 2>/dev/null || true
done
grep -rl '<id ' "$work" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
pk=$(for m in "$work"/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' "$m" | cut -d'"' -f2; done | paste -sd: -)
extra=$(grep -v "^$" scripts/r-packages.txt | paste -sd: -)
S=""; for d in "$work"/*/res; do [ -d "$d" ] && S="$S -S $d"; done
aapt package -f -m -J "$out" -F "$apk" -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk${extra:+:$extra}"
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_resources=$(pwd)/src/main/res
android_merged_assets=$(pwd)/src/main/assets
android_resource_apk=$apk
android_custom_package=com.peltelin.driver
PROPS
