#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project's root.
# 1. target/main-src: src/main/java without the files that build/left-out.txt names.
# 2. Each AAR (copied to target/aar-files by maven-dependency-plugin) unpacked into target/aars:
#    its classes.jar and libs/*.jar unzipped into target/classes (androidx.test's monitor, a test library, into
#    target/test-aar-classes), and its res/ copied with the three rewrites Debian's aapt v1 needs.
# 3. aapt: the resource package target/app.ap_ and an R class for the app, for bradelin and for
#    every library package, under target/generated-sources/aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/main-src
cp -r src/main/java $T/main-src
while read -r entry; do
  entry=${entry%%#*}; entry=$(echo "$entry" | xargs)
  [ -n "$entry" ] || continue
  # shellcheck disable=SC2086
  rm -rf $T/main-src/$entry
done < build/left-out.txt

stamp=$T/aars/.prepared
if [ ! -f $stamp ] || [ -n "$(find $T/aar-files -newer $stamp -type f)" ]; then
  rm -rf $T/aars $T/aar-res $T/test-aar-classes
  mkdir -p $T/aars $T/classes $T/aar-res $T/test-aar-classes
  for aar in $T/aar-files/*.aar; do
    unzip -qo "$aar" -d $T/aars/"$(basename "$aar" .aar)"
  done
  : > $T/aar-packages
  for dir in $T/aars/*/; do
    name=$(basename "$dir")
    dest=$T/classes
    case $name in monitor-*) dest=$T/test-aar-classes ;; esac
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' -d $dest
    done
    case $name in monitor-*|support-*) continue ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && echo "$pkg" >> $T/aar-packages
    if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
      cp -r "$dir"res $T/aar-res/$name
      find $T/aar-res/$name -name '*.xml' -print0 | xargs -0 sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#"@id/#"@+id/#g'
    fi
  done
  touch $stamp
fi

res_args=(-S src/main/res)
for d in $T/aar-res/*/; do res_args+=(-S "$d"); done
packages=$(sort -u $T/aar-packages | grep -vx com.zalnorix | tr '\n' ':')bradelin
rm -rf $T/generated-sources/aapt
mkdir -p $T/generated-sources/aapt
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/aapt -F $T/app.ap_ --extra-packages "$packages"
