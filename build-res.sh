#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies
# has copied every AAR (all scopes, incl. test-scope androidx.test:monitor) into target/aars/.
# 1) puts each AAR's classes.jar (and libs/*.jar) into target/classes (on compile AND test class path)
# 2) links app + library resources with aapt v1 against Debian's framework-res (API 29):
#    R.java for the app and every library package -> target/generated-sources/r
#    resource APK (resources.arsc, compiled manifest/xml, assets) -> target/resources.ap_
# 3) writes Robolectric's com/android/tools/test_config.properties into target/test-classes
#    (Robolectric 4.18.1 reads only android_merged_manifest, android_resource_apk, android_custom_package
#    from it; assets are served from the resource APK, hence aapt -A)
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target A=$PWD/target/aars
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"

RES_ONLY=androidx.cardview   # resources linked, but no classes and no R (app has its own androidx/cardview/R.java)
res=() pkgs=(com.ralrirex.app_advertise)   # the bundled ad library reads its own R from the app's res
for f in "$A"/*.aar; do
  d=${f%.aar}/
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  if [ "$p" != "$RES_ONLY" ]; then
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"; done
  fi
  [ -d "${d}res" ] || continue
  # aapt v1 (unlike aapt2) rejects <id name=".."/> (lifecycle 2.3, savedstate 1.1), a format on an
  # android: attr in a declare-styleable (constraintlayout 2.x) and a forward "@id/x" reference in a
  # layout (material 1.4): rewrite all three to equivalent forms aapt v1 accepts
  find "${d}res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "${d}res")
  [ "$p" = "$RES_ONLY" ] || pkgs+=("$p")
done

[ -d src/main/assets ] && res+=(-A src/main/assets)   # assets go into the APK; Robolectric reads them there
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FW" -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
PROPS
