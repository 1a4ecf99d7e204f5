#!/bin/bash
# Runs in generate-sources (exec-maven-plugin) after aar.groovy unpacked every AAR to target/aars/<group>_<artifact>/.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target; A=$T/aars; GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/res-libs"; mkdir -p "$GEN" "$T/res-libs" "$T/classes" "$T/test-classes/com/android/tools"
# (1) library packages that own resources (need an R class)
PKGS=(); RES=()
for d in "$A"/*/; do
  [ -s "$d/R.txt" ] || [ -d "$d/res" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  if [ -d "$d/res" ]; then   # aapt v1 cannot read some aapt2-era syntax: sanitize a copy
    r=$T/res-libs/$(basename "$d"); rm -rf "$r"; cp -r "$d/res" "$r"
    find "$r" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # attributes newer than framework-res.apk (API 29): drop them (android:lStar is API 31)
    find "$r" -name '*.xml' -exec sed -i -E -e '/<attr name="android:lStar"\s*\/>/d' -e 's#android:lStar="[^"]*"##g' {} +
    RES+=(-S "$r")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# (2) one aapt run: app res first (highest priority), then every library res dir as overlay
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
# (3) tell Robolectric (binary resources mode) where things are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.module.notelycompose
PROPS
