#!/bin/sh
# Run by Maven in generate-sources, after dependency:build-classpath listed the AARs (Maven order) in target/aars.txt.
# Unpacks each AAR, copies its classes into target/classes (so they are on the compile and test class path),
# builds the asset database from its SQL source into target/assets beside a copy of src/main/assets,
# runs aapt over app + AAR res/ (R.java for the app and every library package, target/resources.ap_ with assets),
# and writes the file through which Robolectric finds them.
set -e
T=$PWD/target
rm -rf $T/aar $T/assets; mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
cp -r src/main/assets $T/assets
sqlite3 $T/assets/databases/cara_cepat_hamil_6.jpg < src/main/sql/cara_cepat_hamil_6.sql
res=; pkgs=
for a in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
  [ ! -d $d/res ] || res="$res -S $d/res"
done
# aapt 1 does not know the <id name=".."/> tag that newer AARs use
grep -rl '<id name=' $T/aar/*/res | xargs -r sed -i 's#<id name=#<item type="id" name=#'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A $T/assets \
  --extra-packages ${pkgs#:} -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
P
