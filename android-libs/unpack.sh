#!/usr/bin/env bash
# Unpacks each copied AAR into target/aars/<group.artifact>/ (classes.jar, res/, AndroidManifest.xml).
set -euo pipefail
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  name=${name%-[0-9]*}
  unzip -q -o "$aar" -d "$target/aars/$name"
done
