#!/usr/bin/env bash
# Makes the Android AARs usable from a plain Maven + Robolectric build.
# Run by exec-maven-plugin in generate-sources (from the project root) after
# maven-dependency-plugin:build-classpath wrote target/android/aars.txt in initialize.
#  1. unzips each AAR once into target/android/aar/<name>/ and rewrites its res for aapt v1;
#  2. copies each AAR's classes.jar (and libs/*.jar) into target/classes;
#  3. runs Debian's aapt (API 29 framework) -> R.java in target/generated-sources/r
#     and the resource apk target/resources.ap_;
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# Idempotent: AARs are unpacked once, aapt reruns only when its inputs changed.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=target/android
LIST=$OUT/aars.txt
GEN=target/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=com.lorvevo.panel.dordavo

for tool in aapt unzip perl; do
  command -v "$tool" >/dev/null || { echo "prepare-android: '$tool' missing (apt-get install aapt unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "prepare-android: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$LIST" ] || { echo "prepare-android: $LIST missing (written by build-classpath in initialize)" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "prepare-android: $MANIFEST missing" >&2; exit 1; }

mkdir -p "$OUT/aar" target/classes/.aar-stamps "$GEN" target/test-classes/com/android/tools

# build-classpath writes one line, paths joined by ':'
IFS=: read -r -a AARS < "$LIST" || true

res_dirs=()      # library res, in dependency order (the first -S wins, the app's comes first)
packages=()      # library packages that need an R class
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 rewrites: <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
        s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{$1$2}g;'
    fi
    # this library needs an R class if it has resources or its classes use its R
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    need=no
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then need=yes
    elif [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" '*.class' 2>/dev/null | grep -aqF "${pkg//.//}/R\$"; then need=yes; fi
    echo "$pkg $need" > "$dir/.pkg"
    touch "$dir/.done"
  fi
  # classes (and bundled jars) onto the class path, once per AAR version
  if [ ! -f "target/classes/.aar-stamps/$name" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
    done
    touch "target/classes/.aar-stamps/$name"
  fi
  read -r pkg need < "$dir/.pkg"
  [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ] && res_dirs+=("$dir/res")
  [ "$need" = yes ] && packages+=("$pkg")
done

# aapt: rerun only when the AAR list, the app's manifest/res/assets or this script changed
inputs_changed() {
  [ -f target/resources.ap_ ] && [ -f "$OUT/aapt.stamp" ] || return 0
  cmp -s "$LIST" "$OUT/aars.last" || return 0
  [ -n "$(find "$MANIFEST" src/main/res src/main/assets "$0" -newer "$OUT/aapt.stamp" 2>/dev/null | head -1)" ] && return 0
  return 1
}
if inputs_changed; then
  # aapt v1 fails on forward @id references: pre-declare every @+id in one extra values file
  ids=$OUT/ids-res
  rm -rf "$ids"; mkdir -p "$ids/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" $( [ -d src/main/res ] && echo src/main/res ) 2>/dev/null \
      | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'
  } > "$ids/values/ids.xml"

  args=(package -f -m --auto-add-overlay --no-version-vectors
        -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F target/resources.ap_)
  [ -d src/main/res ] && args+=(-S src/main/res)
  for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
  args+=(-S "$ids")
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  if [ ${#packages[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi

  rm -rf "$GEN"; mkdir -p "$GEN"
  echo "prepare-android: aapt with ${#res_dirs[@]} library res dirs; R for $APP_PKG and: ${packages[*]}"
  aapt "${args[@]}"
  cp "$LIST" "$OUT/aars.last"
  touch "$OUT/aapt.stamp"
fi

# Robolectric reads this from the test class path
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/$MANIFEST
android_resource_apk=$ROOT/target/resources.ap_
android_custom_package=$APP_PKG
PROPS
