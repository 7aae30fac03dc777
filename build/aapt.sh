#!/usr/bin/env bash
# Maven runs this in generate-sources (see pom.xml). It unpacks the classes of every AAR that
# maven-dependency-plugin copied to target/aars into target/classes, then makes every R.java
# (res.R for the app, one per AAR package) and the resource APK Robolectric loads with one aapt
# run. Nothing it writes is committed.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
A=$T/aar-unpacked
R=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A" "$R"
mkdir -p "$A" "$R" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    d="$A/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ]; then
        # aapt v1 with the API 29 framework does not know the newer resource forms: edit them.
        rm -rf "$d"/res/*-v3[0-9]
        find "$d/res" -name '*.xml' -exec perl -pi -e '
            s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
            s#<attr name="android:lStar"\s*/>##g;
            s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        ' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
        res_args+=(-S "$d/res")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --custom-package res --extra-packages "$extra" \
    -I "$FRAMEWORK" -J "$R" -F "$T/resources.apk"

# The core library reads ColorStateListItem_android_lStar, whose attribute aapt v1 cannot hold.
find "$R" -name R.java -exec perl -pi -e \
    's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1 public static int ColorStateListItem_android_lStar=$2;/' {} +

echo "android_resource_apk=$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
