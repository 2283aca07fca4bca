#!/usr/bin/env bash
# Fetches the Android libraries listed in android-libs.txt one by one (their POMs name AARs without
# a type), unpacks their classes into target/classes and links the resources with Debian's aapt:
# R.java for the app and each library, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
libs() { grep -v '^$' android-libs.txt; }
if [ ! -f $T/libs.jar ]; then
  mkdir -p $T/deps $T/aar $T/classes $T/assets
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    libs | while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > $T/libs-pom.xml
  mvn -q -f $T/libs-pom.xml dependency:copy-dependencies -DoutputDirectory=$T/deps
  libs | while IFS=: read -r g a v t; do
    jar=$T/deps/$a-$v.$t
    if [ $t = aar ]; then
      unzip -qo $jar -d $T/aar/$a
      jar=$T/aar/$a/classes.jar
      if [ -d $T/aar/$a/assets ]; then cp -r $T/aar/$a/assets/. $T/assets/; fi
    fi
    if [ -f $jar ]; then unzip -qo $jar -d $T/classes; fi
  done
  # aapt v1 reads only the older forms of three constructs in the libraries' resources
  find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find $T/aar -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  rm -rf $T/classes/META-INF $T/classes/module-info.class
  (cd $T/classes && jar cf $T/libs.jar .)
fi
res=() packages=()
for a in $(libs | cut -d: -f2); do
  if [ -d $T/aar/$a/res ]; then res+=(-S $T/aar/$a/res); fi
  if [ -s $T/aar/$a/R.txt ]; then packages+=($(grep -o 'package="[^"]*"' $T/aar/$a/AndroidManifest.xml | cut -d'"' -f2)); fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages $(IFS=:; echo "${packages[*]}") -J $T/generated-sources/r -F $T/resources.ap_
echo "android_resource_apk=$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
