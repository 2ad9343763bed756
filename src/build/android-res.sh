#!/bin/bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources after
# maven-dependency-plugin copied the AARs to target/aar/main (compile+runtime) and target/aar/test.
#   0. copies src/main/java less the files and folders named in build-excludes.txt to target/build-src;
#   1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes (test AARs: target/test-classes);
#   2. copies each AAR's res/ and applies three mechanical fixes that Debian's aapt (v1) needs;
#   3. runs aapt: R.java for the app package, the extra packages and every AAR package
#      (target/generated-sources/aapt) and the resource package target/resources.ap_;
#   4. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and .ap_ are.
# Usage: android-res.sh <project dir> <build dir> <framework-res.apk> [<excludes list>]
set -euo pipefail
BASE=$1 OUT=$2 FW=$3 EXCLUDES=${4:-$1/build-excludes.txt}
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res: needs Debian's aapt and $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
EXTRA_PACKAGES="com.renterio.study com.g.gysdk"   # app code also uses these packages' R
MANIFEST=$BASE/src/main/AndroidManifest.xml
UN=$OUT/aar/unpacked FIX=$OUT/aar/res GEN=$OUT/generated-sources/aapt SRC=$OUT/build-src
rm -rf "$UN" "$FIX" "$GEN" "$SRC"
mkdir -p "$UN" "$FIX" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# 0. the compiled sources: every line of build-excludes.txt (blank lines and # comments aside) is a path
#    under src/main/java, a file or a folder, kept out of the build
cp -r "$BASE/src/main/java" "$SRC"
n_out=0
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  if [ -e "$SRC/$line" ]; then rm -rf "${SRC:?}/$line"; n_out=$((n_out + 1)); fi
done < "$EXCLUDES"

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

S=() P=()
for aar in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  n=$(basename "$aar" .aar)
  case "$aar" in */aar/test/*) dest=$OUT/test-classes ;; *) dest=$OUT/classes ;; esac
  unzip -qo "$aar" -d "$UN/$n"
  for jar in "$UN/$n/classes.jar" "$UN/$n"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$dest" = "$OUT/classes" ] || continue
  [ -d "$UN/$n/res" ] && [ -n "$(ls -A "$UN/$n/res")" ] || continue
  cp -r "$UN/$n/res" "$FIX/$n"
  # fix 1: aapt2-only <id name="x"/> shorthand (lifecycle-runtime/-viewmodel 2.3.x, savedstate 1.1.0)
  find "$FIX/$n" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  # fix 2: constraintlayout 2.x re-declares a format on android: attrs inside declare-styleable
  find "$FIX/$n" -path '*values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  # fix 3: material 1.3+/1.4 layouts use @id/x before any @+id/x (aapt1 is order-sensitive)
  find "$FIX/$n" -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  S+=(-S "$FIX/$n")
  P+=("$(pkg_of "$UN/$n/AndroidManifest.xml")")
done

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
PKGS=$(printf '%s\n' $EXTRA_PACKAGES "${P[@]}" | sort -u | paste -sd: -)

# the app's res first: with --auto-add-overlay the first -S that defines a resource wins
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${S[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$PKGS" \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(pkg_of "$MANIFEST")
EOT
# drop the copied AARs, so a changed version never leaves its old copy behind for the next build
rm -rf "$OUT/aar/main" "$OUT/aar/test"
echo "android-res: $n_out paths kept out of the build, ${#P[@]} AAR res folders, $(find "$GEN" -name R.java | wc -l) R.java"
