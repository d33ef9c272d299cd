#!/usr/bin/env bash
# Build step run by Maven (pom.xml): unpacks the AARs copied to target/aar, puts their classes on
# the class path (androidx.test ones on the test class path) and has aapt make every package's R
# and target/resources.ap_ from the app's res/ and theirs.
set -e
cd target
res=(-S ../src/main/res) pkgs=
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q "$aar" -d "$d"
  case $aar in aar/androidx.test.*) out=test-classes ;; *) out=classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  rm -rf $out/META-INF
  if [ -d "$d/res" ]; then
    # Debian's aapt knows no <id name="x"/> shorthand.
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
