#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path and
# makes R for the app and the libraries with one aapt run (see README.md, "Build").
set -euo pipefail
cd "$(dirname "$0")/.."
TARGET=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" \
    "$TARGET/generated-test-resources/robolectric/com/android/tools" "$TARGET/aar-unpacked"

res_args=()
packages=()
for aar in "$TARGET"/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dir="$TARGET/aar-unpacked/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$(realpath "../../../$aar")")
    case "$scope" in
        compile|runtime) dest="$TARGET/classes" ;;
        *) dest="$TARGET/test-classes" ;;
    esac
    for jarfile in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jarfile" ] && (cd "$dest" && jar xf "$(realpath "../../$jarfile")")
    done
    rm -rf "$dest/META-INF"
    if [ "$scope" = compile ] || [ "$scope" = runtime ]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            if [ -n "$package" ] && [ "$package" != android.support.v7.recyclerview ] \
                    && [[ " ${packages[*]:-} " != *" $package "* ]]; then
                packages+=("$package")
            fi
        fi
    fi
done

# The given recyclerview R classes inline the generated R's constants: compile them anew each time.
rm -f "$TARGET"/classes/android/support/v7/recyclerview/R\$*.class

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" --extra-packages "$extra" -I "$FRAMEWORK" \
    -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"

echo "android_resource_apk=$(realpath "$TARGET/resources.ap_")" \
    > "$TARGET/generated-test-resources/robolectric/com/android/tools/test_config.properties"
