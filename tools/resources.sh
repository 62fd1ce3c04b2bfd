#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, compiles the app's and the
# libraries' res/ with Debian's aapt into R classes and the resource package that Robolectric loads, and puts
# the AARs' classes on the class path (target/classes; test-only AARs into target/test-classes).
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
# The project's classes are compiled anew each run: no class of a file that left the build lingers.
rm -rf $T/classes $T/test-classes
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
rm -rf $T/generated-sources/r/*
TEST_AARS="monitor-"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # daimajia's SwipeLayout calls the old support library, which an Android build points at AndroidX with Jetifier;
    # jarjar does the same here with the support classes it calls (tools/jetifier-rules.txt).
    if grep -q 'package="com.daimajia.swipe"' "$dir/AndroidManifest.xml"; then
      java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process tools/jetifier-rules.txt "$dir/classes.jar" "$dir/jetified.jar"
      mv "$dir/jetified.jar" "$dir/classes.jar"
    fi
    if [ -d "$dir/res" ]; then
      # What Debian's aapt (API 29) cannot read in these libraries, changed in the unpacked copy only.
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g'
      grep -rl '@id/material_' "$dir/res/layout"* 2>/dev/null | xargs -r sed -i -E 's#"@id/(material_[a-z_]+)"#"@+id/\1"#g' || true
    fi
    touch "$dir/.done"
  fi
  dest=$T/classes; case "$name" in $TEST_AARS*) dest=$T/test-classes;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>/dev/null || true
  done
done
RES=(-S src/main/res); PKGS=()
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -A src/main/assets \
  "${RES[@]}" -J $T/generated-sources/r -F $T/app.ap_
MAIN=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
MAINR=$T/generated-sources/r/${MAIN//.//}/R.java
sed -i 's/public static final class/public static class/' "$MAINR"
# Every other package that the code or a library reads R from gets an R whose classes extend the app's R.
classes=$(grep -o 'public static class [a-z_]*' "$MAINR" | awk '{print $4}')
for p in "${PKGS[@]}" $(cat tools/r-packages.txt); do
  [ "$p" = "$MAIN" ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends $MAIN.R.$c {}"; done
    echo "}"; } > "$f"
done
# Robolectric creates every receiver of the manifest before Application.onCreate; the app's receivers and widgets
# inject from the application's component in their constructors, which Android runs only after onCreate. Tests read
# the manifest without its receivers and create a receiver themselves once the app has started.
perl -0pe 's#\s*<receiver\b[^>]*/>##g; s#\s*<receiver\b.*?</receiver>##gs' src/main/AndroidManifest.xml > $T/test-manifest.xml
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/test-manifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$MAIN
PROPS
