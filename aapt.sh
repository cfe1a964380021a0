#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes where javac and surefire
# see them, and links the app's res/ with each AAR's through Debian's aapt into the R classes and
# the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
res=()
packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  case $aar in
    aar/androidx.test.*) classes=test-classes ;;
    *) classes=classes ;;
  esac
  unzip -qo "$dir/classes.jar" -d $classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.apk
