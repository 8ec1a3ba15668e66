#!/bin/sh
# Unpacks each AAR that dependency:copy put in target/aars and target/test-aars into
# target/unpacked/<name>/ and merges the app's library classes (AARs' classes.jar and the plain
# jars beside them) into target/android-libs.jar.
set -e
cd "$(dirname "$0")/target"
rm -rf unpacked merged android-libs.jar
mkdir -p unpacked merged
for aar in aars/*.aar test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "unpacked/$name"
  (cd "unpacked/$name" && jar xf "../../$aar")
done
for aar in aars/*.aar; do
  (cd merged && jar xf "../unpacked/$(basename "$aar" .aar)/classes.jar")
done
for j in aars/*.jar; do
  (cd merged && jar xf "../$j")
done
rm -rf merged/META-INF
jar cf android-libs.jar -C merged .
