#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied every AAR into
#   <build>/aar/main  (compile + runtime scope)
#   <build>/aar/test  (test scope only, e.g. androidx.test:monitor)
# It then
#   1. unzips each AAR, puts the classes of its classes.jar (and libs/*.jar)
#      into <build>/classes (main AARs) or <build>/test-classes (test AARs),
#   2. runs Debian's aapt once over the app's res/ and every AAR's res/:
#      the app's R.java (custom package) into <build>/generated-sources/aapt,
#      the compiled resources <build>/resources.ap_ and the final ids R.txt,
#   3. writes, like the Android Gradle plugin, an R.java for every library
#      package whose R.txt is non-empty: only the symbols of that library's
#      R.txt, with the final ids from the app's R.txt (aapt --extra-packages
#      would give each library a full copy of the app's R: ~2 MB of source
#      per library, 75 MB here, and 3x the javac time),
#   4. writes <build>/test-classes/com/android/tools/test_config.properties,
#      which points Robolectric at the manifest and the resources apk.
#
# Usage: android-prep.sh <basedir> <build-dir> <R package>
# Needs: bash, unzip, aapt and framework-res.apk
#   (apt-get install -y aapt android-framework-res unzip).
set -euo pipefail

BASE=$1
OUT=$2
R_PACKAGE=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found; apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip not found; apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing; apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
EXPLODED=$OUT/aar-exploded
GEN=$OUT/generated-sources/aapt
ASSETS=$OUT/merged-assets
APK=$OUT/resources.ap_

rm -rf "$EXPLODED" "$GEN" "$ASSETS"
mkdir -p "$EXPLODED" "$GEN" "$ASSETS" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")   # the app's own resources win (first -S wins)
declare -A lib_rtxt   # library package -> its R.txt files, one a line

# AARs are built with aapt2, which accepts three forms that aapt 1 rejects:
#   values: <id name="x"/>                          -> <item type="id" name="x"/>
#   values: <attr format="float" name="android:x"/> -> <attr name="android:x"/>
#           (a framework attribute re-declared with a format in a declare-styleable)
#   layout/xml/...: a forward reference "@id/x" to an id declared later in the
#           file with @+id/x                         -> "@+id/x"
aapt1_compat() { # <res dir>
    find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<attr (name="android:[^"]+") format="[^"]*"#<attr \1#g' {} +
    find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

unjar() { # <jar> <dest dir>: its classes and resources, less META-INF/ (but services)
    local tmp
    tmp=$(mktemp -d "$EXPLODED/jar.XXXXXX")
    unzip -qq -o "$1" -d "$tmp"
    if [ -d "$tmp/META-INF" ]; then
        find "$tmp/META-INF" -mindepth 1 -maxdepth 1 ! -name services -exec rm -rf {} +
        rmdir "$tmp/META-INF" 2>/dev/null || true
    fi
    cp -a "$tmp/." "$2/"
    rm -rf "$tmp"
}

explode() { # <aar dir> <classes dir>
    local aar name dir pkg jar
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$EXPLODED/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unjar "$jar" "$2"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt1_compat "$dir/res"
            res_args+=(-S "$dir/res")
        fi
        if [ -d "$dir/assets" ]; then
            cp -r "$dir/assets/." "$ASSETS/"
        fi
        if [ -s "$dir/R.txt" ]; then
            pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
            [ -n "$pkg" ] && [ "$pkg" != "$R_PACKAGE" ] && lib_rtxt[$pkg]+="$dir/R.txt"$'\n'
        fi
    done
}
explode "$OUT/aar/main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/test-classes"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"

log=$OUT/aapt.log
if ! "$AAPT" package -f -m --auto-add-overlay \
        -M "$MANIFEST" "${res_args[@]}" -A "$ASSETS" \
        -I "$FRAMEWORK_RES" \
        -J "$GEN" -F "$APK" --output-text-symbols "$OUT" \
        `# the common library module's R (com.hikvision.common.R) is the app's resources too` \
        --custom-package "$R_PACKAGE" --extra-packages com.hikvision.common >"$log" 2>&1; then
    cat "$log" >&2
    echo "android-prep: aapt failed (log: $log)" >&2
    exit 1
fi

# library R classes: "<type> <class> <name> <value>" lines of the library's
# R.txt, valued from the app's R.txt; symbols gone from the merged table are dropped
for pkg in "${!lib_rtxt[@]}"; do
    mapfile -t rtxts <<< "${lib_rtxt[$pkg]%$'\n'}"
    rdir=$GEN/${pkg//.//}
    mkdir -p "$rdir"
    awk -v pkg="$pkg" '
        NR == FNR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
        ($2 " " $3) in val && !seen[$2 " " $3]++ {
            body[$2] = body[$2] "        public static " $1 " " $3 " = " val[$2 " " $3] ";\n"
        }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (c in body) printf "    public static final class %s {\n%s    }\n", c, body[c]
            print "}"
        }' "$OUT/R.txt" "${rtxts[@]}" > "$rdir/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$R_PACKAGE
EOF
