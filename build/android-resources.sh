#!/usr/bin/env bash
# Android's build steps that Maven lacks, run by pom.xml in generate-sources after the aars are
# copied into target/aar-files: they are unpacked into target/aars, aapt compiles the resources and writes the R classes, every aar's
# classes reach target/classes, and Robolectric gets its test_config.properties.
set -euo pipefail
top=$(pwd)
out=$top/target
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
res=() packages=()
for file in "$out"/aar-files/*.aar; do
  dir=$out/aars/$(basename "$file" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
done
for aar in "$out"/aars/*/; do
  if [ -d "$aar/res" ]; then
    # aapt v1 rejects <id name="x"/> in values files.
    find "$aar/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$out/classes" -x 'module-info.class' 'META-INF/versions/*'
  done
done
assets=$out/assets
mkdir -p "$assets"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_" -A "$assets"
# The committed com/dorrelor/R.java keeps its numbers (pinned in res/values/public.xml).
rm -f "$gen/com/dorrelor/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.dorrelor
PROPS
