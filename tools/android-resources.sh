#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that copy-dependencies put in target/aars, puts their
# classes on the class path (target/classes) and runs Debian's aapt over res/ and the AARs' resources. aapt
# writes R for the app, com.welvivel, chihane.jdaddressselector and every library package, and the resource
# package that Robolectric reads in its binary resource mode.
set -euo pipefail
target=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$target/classes" "$target/generated-sources/r"
res_dirs=() packages=(com.welvivel chihane.jdaddressselector)
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  # EasyPermissions is served only built on androidx: its classes are pointed at the support library
  if [ "${aar##*/}" = pub.devrel.easypermissions-3.0.0.aar ]; then
    java -cp "$target/tools/*" tools/SupportRelocation.java "$dir/classes.jar" "$target/classes"
  elif [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res \
  "${res_dirs[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
