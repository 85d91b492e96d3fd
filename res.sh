#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes, their res/ to aapt, which writes R into target/gen and target/resources.ap_.
set -e
cd target
rm -rf aar-x gen resources.ap_
mkdir -p aar-x gen classes
res="" packages=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J gen -F resources.ap_
# aapt refuses the assets' Chinese names, and Info-ZIP's zip does not mark them as UTF-8.
cd ../src/main && LC_ALL=C.UTF-8 jar -u -M -f ../../target/resources.ap_ assets
