#!/usr/bin/env bash
# Generates R (the app's and every library's) and packs the resource apk that Robolectric loads.
# Inputs: src/main/res, src/main/AndroidManifest.xml, and the res/ of every AAR that android-libs unpacked.
# Debian's aapt (API 29) reads the libraries' res after two rewrites (see GUIDE: "The build").
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/app/target}
aars=$root/android-libs/target/aars
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$out/aar-res" "$out/generated-sources/r"
mkdir -p "$out/aar-res" "$out/generated-sources/r" "$out/test-config/com/android/tools" "$root/src/main/assets"
resargs=(-S "$root/src/main/res")
packages=()
for lib in "$aars"/*/; do
  name=$(basename "$lib")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    cp -r "$lib/res" "$out/aar-res/$name"
    resargs+=(-S "$out/aar-res/$name")
  fi
done
# aapt 29 rejects format= on redeclared android: attributes, <id name=> tags and @id/ before its +id/.
find "$out/aar-res" -name '*.xml' -path '*/values*' -print0 | xargs -0 perl -pi \
  -e 's/<attr\b[^>]*name="android:[^>]*>/$& =~ s{ format="[^"]*"}{}r/ge;' \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g'
find "$out/aar-res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'org.quatevo.com' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" \
  -A "$root/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.apk"

cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=org.quatevo.com
PROPS
