#!/bin/bash
# Links the app's resources with those of its AndroidX AARs into one resource table, generates R for
# every package that has resources, and unpacks the AARs' classes for javac and Robolectric.
# Argument: the build directory.
set -e
out=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")" && pwd)
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
rm -rf "$out/flat" "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/flat" "$out/aar-unpacked" "$out/generated-sources/r" "$out/classes" \
    "$out/test-classes/com/android/tools"
libs=()
packages=com.welsato.boy_photoeditornew.boy_photoeditornew
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        "$aapt2" compile --dir "$dir/res" -o "$out/flat/$name.zip"
        libs+=("$out/flat/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
"$aapt2" compile --dir "$root/src/main/res" -o "$out/flat/app.zip"
"$aapt2" link -o "$out/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" \
    --java "$out/generated-sources/r" --extra-packages "$packages" --auto-add-overlay \
    "${libs[@]}" -R "$out/flat/app.zip"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
PROPS
