#!/usr/bin/env bash
# Called by the pom in generate-sources. Unpacks the AARs that maven-dependency-plugin copied into
# target/aars (classes into target/classes, res for linking), links the libraries' and the app's
# resources with Debian's aapt2 against framework-res.apk, writes the R classes of the app and of each
# library package, and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/res-compiled $T/test-classes/com/android/tools
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r

# Attributes newer than API 29 (build/shim), as a second framework include.
if [ ! -f $T/shim.apk ] || [ build/shim/res/values/attrs.xml -nt $T/shim.apk ]; then
  aapt package -f -x -M build/shim/AndroidManifest.xml -S build/shim/res -F $T/shim.apk
fi

libs=() pkgs=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # Folders for API 31 and newer name framework resources that API 29 lacks.
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      aapt2 compile --dir "$d/res" -o $T/res-compiled/$n.zip
    fi
    touch "$d/.done"
  fi
  [ -f $T/res-compiled/$n.zip ] && libs+=(-R $T/res-compiled/$n.zip)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

rm -f $T/res-compiled/app.zip
aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
extra=$(printf '%s\n' o com.prirero.android com.pspdfkit com.prirero.player com.google.android.flexbox "${pkgs[@]}" | sort -u | paste -sd: -)
aapt2 link -o $T/app.ap_ -A src/main/assets -I $FW -I $T/shim.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${libs[@]}" -R $T/res-compiled/app.zip \
  --java $T/generated-sources/r --extra-packages "$extra" --no-version-vectors

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.vattenfall.prirero
PROPS
