#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: classes into target/classes
# (test AARs into target/test-classes), then links the app's and the libraries' resources with
# aapt into R classes and target/resources.ap_, which Robolectric loads.
set -e
cd target
res=()
packages=()
for side in main test; do
  out=classes; [ $side = test ] && out=test-classes
  mkdir -p $out
  for aar in aar/$side/*.aar; do
    dir=aar/x/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    if [ $side = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
      # The project keeps its own androidx/cardview/R.java.
      [ "$package" != androidx.cardview ] && packages+=("$package")
    fi
  done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
