#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin at "initialize"):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars, their classes.jar and
#     libs/*.jar into target/aar-classes;
#  2. copies their res, rewritten where Debian's aapt1 refuses newer AARs' forms;
#  3. links src/main/res with them through aapt into R.java for the app (target/generated-sources/r)
#     and each library package (compiled here), and a resources apk for Robolectric;
#  4. lays target/classes anew from the library classes, and writes Robolectric's test_config.
# Steps 1-3 are skipped while their inputs are unchanged.
set -euo pipefail
shopt -s nullglob
base=$(cd "$(dirname "$0")/.." && pwd)
t=${ANDROID_TARGET:-$base/target}   # another folder lets a second checkout of the res run beside a build
aars=$base/target/aars
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.lorriza.android
mkdir -p "$t/aar" "$t/aar-classes" "$t/aar-res"

# 1 and 2: each AAR once
for f in "$aars"/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d" "$t/aar-res/$n"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$t/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ]; then
    for r in "$d"/res/*/; do
      q=$(basename "$r")
      # leave out translations and API 30+ variants (aapt's framework is API 29)
      if echo "$q" | perl -ne 'chomp; @p=split /-/; shift @p; exit(!(grep { /^[a-z]{2,3}$/ || /^b\+/ || (/^v(\d+)$/ && $1 >= 30) } @p))'; then continue; fi
      mkdir -p "$t/aar-res/$n/res"; cp -r "$r" "$t/aar-res/$n/res/$q"
    done
    if [ -d "$t/aar-res/$n/res" ]; then
      perl "$base/build/aapt1-fix.pl" "$t/aar-res/$n/res"
    fi
  fi
  touch "$d/.done"
done

# 3: aapt, while res, manifest or the AAR set changed
hash=$( (find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" -type f -print0 2>/dev/null | sort -z | xargs -0 cat; ls "$aars"; cat "$base/build/aapt1-fix.pl" "$0") | md5sum | cut -d' ' -f1)
if [ "$(cat "$t/res.hash" 2>/dev/null)" != "$hash" ]; then
  app=$t/res-app; rm -rf "$app"; mkdir -p "$app"
  if [ -d "$base/src/main/res" ]; then cp -r "$base/src/main/res/." "$app/"; fi
  # aapt1 knows no res/navigation: the graph is linked as xml and R.navigation is added below
  if [ -d "$app/navigation" ]; then mkdir -p "$app/xml"; mv "$app"/navigation/*.xml "$app/xml/"; rmdir "$app/navigation"; fi
  perl "$base/build/aapt1-fix.pl" "$app"
  args=(-S "$app")
  pkgs=()
  for d in "$t"/aar/*/; do
    n=$(basename "$d")
    [ -d "$t/aar-res/$n/res" ] && args+=(-S "$t/aar-res/$n/res")
    p=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
    case "$p" in ""|androidx.lifecycle.reactivestreams*) ;; *) pkgs+=("$p") ;; esac
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$pkg" | paste -sd:)
  rgen=$t/r-gen; rm -rf "$rgen" "$t/generated-sources/r"; mkdir -p "$rgen" "$t/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 24 --target-sdk-version 34 \
    -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${args[@]}" \
    -J "$rgen" -F "$t/resources.apk" --extra-packages "$extra"
  # fields that aapt1 cannot make: android:lStar (API 31) and the navigation type
  find "$rgen" -name R.java -print0 | xargs -0 perl -0pi -e \
    's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar=$2;/;
     s/(public static final class xml \{.*?public static final int nav_graph=(0x[0-9a-f]+);.*?\n    \})/$1\n    public static final class navigation {\n        public static final int nav_graph=$2;\n    }/s'
  mkdir -p "$t/generated-sources/r/com/lorriza/android"
  mv "$rgen/com/lorriza/android/R.java" "$t/generated-sources/r/com/lorriza/android/"
  rm -rf "$t/r-classes"; mkdir -p "$t/r-classes"
  find "$rgen" -name R.java > "$t/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$t/r-classes" @"$t/r-sources.txt"
  echo "$hash" > "$t/res.hash"
fi

# 4: target/classes laid anew, so that no class of an earlier compile stands in for a missing one
rm -rf "$t/classes" "$t/staged-src"; cp -al "$t/aar-classes" "$t/classes"; cp -a "$t/r-classes/." "$t/classes/"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=$pkg
EOF
