#!/bin/bash
# Unpacks the AARs that the pom copied: their classes into target/classes (target/test-classes for
# the tests' own), their res/ and packages to aapt. aapt compiles the app's res with them into
# target/resources.ap_ and writes R; Robolectric finds both through test_config.properties.
set -e
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  dir=${aar%.aar}
  classes=target/classes
  if [[ $aar == target/aar-test/* ]]; then
    [ -f target/aar/${aar##*/} ] && continue
    classes=target/test-classes
  fi
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 knows ids only in the <item type="id"> form
    sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$dir/res")
    packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
  fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.zenveza.pakistan.august.photoframes
END
