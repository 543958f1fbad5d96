#!/usr/bin/env bash
# Unpacks each AAR in $1 into $1/<name>/ (res/, AndroidManifest.xml) and its classes into $2.
set -e
cd "$1"
mkdir -p "$2"
for aar in *.aar; do
    name=${aar%.aar}
    rm -rf "$name" && mkdir "$name"
    unzip -q -o "$aar" -d "$name"
    # Debian's aapt knows no <id name="x"/> tag: write it as <item type="id" name="x"/>.
    [ -d "$name/res" ] && find "$name/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
    [ -f "$name/classes.jar" ] && unzip -q -o "$name/classes.jar" -x "META-INF/*" -d "$2" 2>/dev/null && true
done
