#!/bin/sh
# Unpacks the AARs, builds R with aapt, then runs mvn.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
for a in target/aar/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d target/classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/aar/appcompat-v7-28.0.0/res -S target/aar/support-compat-28.0.0/res --extra-packages android.support.v7.appcompat -J target -F target/app.ap_ -I /usr/share/android-framework-res/framework-res.apk
javac -d target/classes $(find target -name R.java)
mvn "$@"
