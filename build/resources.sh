#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars/{main,test}): their classes go into
# target/classes or target/test-classes; aapt2 compiles their resources and the app's and links
# them against Debian's framework-res.apk into the resource APK Robolectric loads, writing R for
# the app and for the libraries whose classes use their own R.
set -euo pipefail
target=$1 aapt2=$2 framework=$3
app=$(pwd)
out=$target/aapt
mkdir -p "$out/flat" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"
stamp=$out/stamp
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$target/aars" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$out/flat" "$out/aar" && mkdir -p "$out/flat"
  libs=()
  for kind in main test; do
    for a in "$target"/aars/$kind/*.aar; do
      [ -e "$a" ] || continue
      name=$(basename "$a" .aar)
      dir=$out/aar/$name
      mkdir -p "$dir" && unzip -qo "$a" -d "$dir"
      classes=$target/classes
      [ $kind = test ] && classes=$target/test-classes
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$out/flat/$name.zip"
        libs+=(-R "$out/flat/$name.zip")
      fi
    done
  done
  "$aapt2" compile --dir src/main/res -o "$out/flat/app.zip"
  packages=$(for d in "$out"/aar/*; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -aoE '(androidx|com/google|org/greenrobot)/[a-z0-9/]+/R\$[a-z]+' || true; done \
    | sed 's#/R\$.*##;s#/#.#g' | sort -u | paste -sd: -)
  rm -rf "$target/generated-sources/aapt" && mkdir -p "$target/generated-sources/aapt"
  "$aapt2" link -o "$out/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$framework" \
    --auto-add-overlay "${libs[@]}" -R "$out/flat/app.zip" \
    --java "$target/generated-sources/aapt" --extra-packages "$packages"
  touch "$stamp"
fi
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.bdlb.dekun
PROPS
